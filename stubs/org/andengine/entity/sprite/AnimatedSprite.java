// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stands in for AndEngine's AnimatedSprite: steps through its tiles on the engine's updates.
 */
public class AnimatedSprite extends TiledSprite {

	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private float mFrameDuration;
	private float mAnimationProgress;
	private boolean mLoop;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach / 1000f;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		// There is no null check here, unlike AndEngine, which accepts a null listener.
		pAnimationListener.onAnimationStarted(this, this.getLoopCount());
	}

	/**
	 * Unlike AndEngine's AnimatedSprite, this never calls super.onManagedUpdate, so the sprite's
	 * children and update handlers are not updated.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		this.mAnimationProgress += pSecondsElapsed;
		int frame = (int) (this.mAnimationProgress / this.mFrameDuration);
		if (frame >= this.getTileCount()) {
			this.mAnimationListener.onAnimationLoopFinished(this, this.getLoopCount(), this.getLoopCount());
			if (!this.mLoop) {
				this.mAnimationRunning = false;
				this.mAnimationListener.onAnimationFinished(this);
				return;
			}
			this.mAnimationProgress %= this.mFrameDuration * this.getTileCount();
			frame = (int) (this.mAnimationProgress / this.mFrameDuration);
		}
		if (frame != this.getCurrentTileIndex()) {
			this.mAnimationListener.onAnimationFrameChanged(this, this.getCurrentTileIndex(), frame);
			this.setCurrentTileIndex(frame);
		}
	}

	private int getLoopCount() {
		return this.mLoop ? AnimatedSprite.LOOP_CONTINUOUS : 0;
	}

	public interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
