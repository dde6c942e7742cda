/*
 * Runs the opening menu: it loads background music, a stroke font and a background picture, then
 * shows two text items, IGRA and IZHOD, over that picture. AndEngine calls the engine-options,
 * resource and scene callbacks in that order, so the camera, font and texture exist by the time
 * createMenuScene needs them. The music starts in onGameCreated, after the scene is in place. IGRA
 * opens the level-selection activity IzbiraLevelov, and IZHOD closes this activity.
 */
package com.alravex.tanki3;

import android.content.Intent;
import android.graphics.Typeface;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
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
import org.andengine.util.debug.Debug;

public class TankiPort3Activity extends SimpleBaseGameActivity implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 960;
	private static final int CAMERA_HEIGHT = 540;

	/**
	 * Item IDs, 0 for IGRA and 1 for IZHOD, that onMenuItemClicked switches on.
	 */
	protected static final int MENU_IGRA = 0;
	protected static final int MENU_IZHOD = MENU_IGRA + 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private ITextureRegion mOzadjeTextureRegion;
	private Camera mCamera;

	protected MenuScene mMenuScene;
	protected Scene mMainScene;
	private StrokeFont mFont;
	private Sound mGlasba;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera is kept in a field because createMenuScene builds the menu on it.
		this.mCamera = new Camera(0, 0, TankiPort3Activity.CAMERA_WIDTH, TankiPort3Activity.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(TankiPort3Activity.CAMERA_WIDTH, TankiPort3Activity.CAMERA_HEIGHT), this.mCamera);
		// The engine creates its sound manager only when this flag is set, and onCreateResources
		// needs that manager to load the music.
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Asset names given to SoundFactory are relative to mfx/, so the file read is
		// mfx/glasba.mp3.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.mGlasba = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "glasba.mp3");
		} catch (final IOException e) {
			// A failed load is only logged; resource loading then goes on with the font and
			// texture.
			Debug.e(e);
		}

		FontFactory.setAssetBasePath("font/");
		// Glyphs of the font are rendered into this 512 by 512 texture, which load() prepares
		// before any text is drawn.
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		// Size 80, anti-aliased, white letters with a black outline 5 wide, read from the asset by
		// its full path.
		this.mFont = new StrokeFont(this.getFontManager(), fontTexture, Typeface.createFromAsset(this.getAssets(), "font/Battlev2.ttf"), 80, true, Color.WHITE, 5, Color.BLACK);
		this.mFont.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background image sits at the atlas origin and must fit in 1024 by 1024; the atlas is
		// loaded only after the region is added.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mOzadjeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "tanks2.jpg", 0, 0);
		this.mBitmapTextureAtlas.load();
	}

	@Override
	public Scene onCreateScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mMenuScene = this.createMenuScene();

		this.mMainScene = new Scene();
		// This colour shows wherever the background sprite does not reach.
		this.mMainScene.setBackground(new Background(0.09804f, 0.6274f, 0.8784f));

		final Sprite ozadje = new Sprite(0, 0, this.mOzadjeTextureRegion, this.getVertexBufferObjectManager());
		this.mMainScene.attachChild(ozadje);

		// The main scene stays drawn beneath the menu, but updates and touches go only to the menu
		// scene.
		this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
		return this.mMainScene;
	}

	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();
		// The superclass callback runs first; the music is then started once, when the game has
		// been created.
		this.mGlasba.play();
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_IGRA:

			// This activity is not finished, so going back from level selection returns to this
			// menu.
			startActivity(new Intent(this, IzbiraLevelov.class));

			return true;
		case MENU_IZHOD:
			// finish() closes only this activity.
			finish();
			return true;
		// Unknown IDs are reported as not handled.
		default:
			return false;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected MenuScene createMenuScene() {
		final MenuScene menuScene = new MenuScene(this.mCamera);

		// Blue while selected, white otherwise; the blend function mixes transparent text pixels
		// with the picture behind.
		final IMenuItem igraMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_IGRA, this.mFont, "IGRA", this.getVertexBufferObjectManager()), new Color(0, 0, 1), new Color(1, 1, 1));
		igraMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(igraMenuItem);

		// The quit item turns red instead of blue while selected.
		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_IZHOD, this.mFont, "IZHOD", this.getVertexBufferObjectManager()), new Color(1, 0, 0), new Color(1, 1, 1));
		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(quitMenuItem);

		// Lays out the items added so far, so it must follow the last addMenuItem.
		menuScene.buildAnimations();

		// Without its own background the menu lets the picture beneath show through.
		menuScene.setBackgroundEnabled(false);

		menuScene.setOnMenuItemClickListener(this);
		return menuScene;
	}

}
