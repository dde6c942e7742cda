// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/**
 * Stands in for AndEngine's SimpleBaseGameActivity: the game is created by onCreateResources and
 * then onCreateScene, whose scene the engine runs.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	public abstract void onCreateResources();

	public abstract Scene onCreateScene();

	@Override
	protected final void onCreateGame() {
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}
}
