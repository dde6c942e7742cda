// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.engine.camera.hud.controls;

import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stands in for AndEngine's BaseOnScreenControl: a scene, set as a child scene, with a base and
 * a knob. A touch that starts on the base belongs to the control until it is released and moves
 * the knob; the knob's offset from the base's centre, scaled to [-1, 1] per axis, goes to the
 * listener every pTimeBetweenUpdates seconds, (0, 0) once released.
 */
public abstract class BaseOnScreenControl extends Scene {

	private static final int INVALID_POINTER_ID = -1;

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private float mControlValueX;
	private float mControlValueY;
	private int mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;

	/**
	 * pCamera is ignored in this stub. AndEngine's control is a HUD laid over the camera, but this
	 * stub is a plain Scene that reads touches in scene coordinates.
	 */
	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mControlValueX, BaseOnScreenControl.this.mControlValueY);
			}
		}));
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public void refreshControlKnobPosition() {
		final float halfWidth = this.mControlBase.getWidth() / 2;
		final float halfHeight = this.mControlBase.getHeight() / 2;
		this.mControlKnob.setPosition(this.mControlBase.getX() + halfWidth * (1 + this.mControlValueX) - this.mControlKnob.getWidth() / 2, this.mControlBase.getY() + halfHeight * (1 + this.mControlValueY) - this.mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (this.mActivePointerID == BaseOnScreenControl.INVALID_POINTER_ID) {
			if (pSceneTouchEvent.getAction() != MotionEvent.ACTION_DOWN || !this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
			this.mActivePointerID = pSceneTouchEvent.getPointerID();
		} else if (pSceneTouchEvent.getPointerID() != this.mActivePointerID) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		switch (pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.mActivePointerID = BaseOnScreenControl.INVALID_POINTER_ID;
				this.mControlValueX = 0;
				this.mControlValueY = 0;
				break;
			default:
				final float halfWidth = this.mControlBase.getWidth() / 2;
				final float halfHeight = this.mControlBase.getHeight() / 2;
				// Each axis is clamped on its own, so an analog control can report (1, 1) at a
				// corner here. AndEngine's AnalogOnScreenControl keeps the knob inside a circle.
				this.mControlValueX = Math.max(-1, Math.min(1, (pSceneTouchEvent.getX() - this.mControlBase.getX() - halfWidth) / halfWidth));
				this.mControlValueY = Math.max(-1, Math.min(1, (pSceneTouchEvent.getY() - this.mControlBase.getY() - halfHeight) / halfHeight));
		}
		this.refreshControlKnobPosition();
		return true;
	}

	public interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
