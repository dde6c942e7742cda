/*
 * Builds one displayable game object from an image asset: it creates a bitmap texture atlas of the
 * given size, loads the image into its top-left corner and wraps the resulting region in a sprite
 * placed at the given coordinates. The constructor chosen decides the kind of sprite. Only the
 * matching getter returns an object; the other returns null. Nothing here loads the atlas, and
 * getTexture exposes it to the caller.
 */
package com.alravex.tanki3.objekti;

import android.content.Context;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Objekt {

	private BitmapTextureAtlas mTexture;
	private TextureRegion mTextureRegion;
	private TiledTextureRegion mTiledTextureRegion;
	private Sprite mSprite;
	private AnimatedSprite mAnimatedSprite;
	
	public Objekt (int pLokacijaX, int pLokacijaY, int pSirina, int pVisina, String pPotDoTexture, Context pCtx, TextureManager pTextureManager, VertexBufferObjectManager pVertexBufferObjectManager){
		// The atlas is sized by pSirina and pVisina, and the image is placed at 0,0, so the atlas
		// must be at least as large as the image.
		mTexture = new BitmapTextureAtlas(pTextureManager, pSirina, pVisina, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, pCtx, pPotDoTexture, 0, 0);
		mSprite = new Sprite (pLokacijaX, pLokacijaY, mTextureRegion, pVertexBufferObjectManager);
	}
	
	/**
	 * Cuts the image into a grid of frames for an AnimatedSprite, so mSprite and mTextureRegion
	 * stay null.
	 */
	public Objekt (int pLokacijaX, int pLokacijaY, int pSirina, int pVisina, String pPotDoTexture, Context pCtx, TextureManager pTextureManager, VertexBufferObjectManager pVertexBufferObjectManager, int pVrstice, int pStolpci){
		mTexture = new BitmapTextureAtlas(pTextureManager, pSirina, pVisina, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The factory takes the column count before the row count. For example, a 256 by 128 sheet
		// with 4 columns and 2 rows gives 64 by 64 frames.
		mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, pCtx, pPotDoTexture, 0, 0, pStolpci, pVrstice);
		mAnimatedSprite = new AnimatedSprite (pLokacijaX, pLokacijaY, mTiledTextureRegion, pVertexBufferObjectManager);
	}
	
	public Texture getTexture(){
		return mTexture;
	}
	public Sprite getSprite(){
		return mSprite;
	}
	public AnimatedSprite getAnimatedSprite(){
		return mAnimatedSprite;
	}
}
