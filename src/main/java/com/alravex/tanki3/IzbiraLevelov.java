/*
 * Shows the level-selection screen: a full-screen background picture with three text items, LEVEL
 * 1 to LEVEL 3, over it. AndEngine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, and each step relies on the one before. The camera made first is
 * needed by the menu, and the font and background texture loaded second are needed when the scene
 * is built. A tap on an item stores the chosen level number in Globalne.IZBRANI_LEVEL and then
 * starts GlavnaIgra.
 */
package com.alravex.tanki3;

import android.content.Intent;
import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.Color;

public class IzbiraLevelov extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 960;
	/**
	 * Together with the width, this fixes a 16:9 virtual screen of 960 by 540 units, used by both
	 * the camera and the resolution policy.
	 */
	private static final int CAMERA_HEIGHT = 540;

	/**
	 * Item IDs start at 0 and count up by one, and the click handler maps each ID to a level one
	 * higher, so MENU_LEVEL2, whose value is 1, selects level 2.
	 */
	protected static final int MENU_LEVEL1 = 0;
	protected static final int MENU_LEVEL2 = MENU_LEVEL1 + 1;
	protected static final int MENU_LEVEL3 = MENU_LEVEL2 + 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mOzadjeTextureRegion;
	private Camera mCamera;

	protected MenuScene mMenuScene;
	protected Scene mMainScene;
	private StrokeFont mFont;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera is kept in a field because createMenuScene builds the menu on it later.
		this.mCamera = new Camera(0, 0, IzbiraLevelov.CAMERA_WIDTH, IzbiraLevelov.CAMERA_HEIGHT);
		// true asks for full screen; RatioResolutionPolicy scales the 960 by 540 view to the
		// display while keeping its aspect ratio.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(IzbiraLevelov.CAMERA_WIDTH, IzbiraLevelov.CAMERA_HEIGHT), this.mCamera);
	}

	@Override
	public void onCreateResources() {

		FontFactory.setAssetBasePath("font/");
		// Glyphs of the stroke font are rendered into this 512 by 512 texture, and load() must run
		// before the font draws text.
		ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		// Size 80, anti-aliased, white letters with a black outline 5 wide; Typeface reads the
		// file by its full asset path, apart from the FontFactory base path.
		this.mFont = new StrokeFont(this.getFontManager(), fontTexture, Typeface.createFromAsset(this.getAssets(), "font/Battlev2.ttf"), 80, true, Color.WHITE, 5, Color.BLACK);
		this.mFont.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background image is placed at the atlas origin, so it has to fit inside 1024 by
		// 1024; load() comes after the region is added so the image is part of the uploaded atlas.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mOzadjeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "tanks2.jpg", 0, 0);
		this.mBitmapTextureAtlas.load();
	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();

		this.mMainScene = new Scene();
		// This colour shows wherever the background sprite does not cover the screen.
		this.mMainScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));

		final Sprite ozadje = new Sprite(0, 0, this.mOzadjeTextureRegion, this.getVertexBufferObjectManager());
		this.mMainScene.attachChild(ozadje);

		// The main scene keeps being drawn beneath the menu, while updates and touches go only to
		// the menu scene, so the picture stays visible but only the menu reacts.
		this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
		return this.mMainScene;
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
        switch (pMenuItem.getID()) {
		case MENU_LEVEL1:
			// The level is stored in the shared static field before startActivity, so it is
			// already set when GlavnaIgra is launched; this activity is not finished and stays
			// below it.
			Globalne.IZBRANI_LEVEL = 1;
			startActivity(new Intent(this, GlavnaIgra.class));
			
			return true;
		case MENU_LEVEL2:
			Globalne.IZBRANI_LEVEL = 2;
			startActivity(new Intent(this, GlavnaIgra.class));

			return true;
		case MENU_LEVEL3:
			Globalne.IZBRANI_LEVEL = 3;
			startActivity(new Intent(this, GlavnaIgra.class));

			return true;
		default:
			// Unknown IDs are reported as not handled.
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);
	
		// Each item is blue while selected and white otherwise; the blend function mixes the
		// text's transparent pixels with the picture behind it.
		final IMenuItem Level1 = new ColorMenuItemDecorator(new TextMenuItem(MENU_LEVEL1, this.mFont, "LEVEL 1", this.getVertexBufferObjectManager()), new Color(0, 0, 1), new Color(1, 1, 1));
		Level1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(Level1);

		final IMenuItem Level2 = new ColorMenuItemDecorator(new TextMenuItem(MENU_LEVEL2, this.mFont, "LEVEL 2", this.getVertexBufferObjectManager()), new Color(0, 0, 1), new Color(1, 1, 1));
		Level2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(Level2);
		
		final IMenuItem Level3 = new ColorMenuItemDecorator(new TextMenuItem(MENU_LEVEL3, this.mFont, "LEVEL 3", this.getVertexBufferObjectManager()), new Color(0, 0, 1), new Color(1, 1, 1));
		Level3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(Level3);

		// Lays out the items added so far, so it must follow the last addMenuItem.
		menuScene.buildAnimations();

		// With its own background off, the menu lets the main scene's picture show through.
		menuScene.setBackgroundEnabled(false);

		// Routes clicks to this activity's onMenuItemClicked.
		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

}
