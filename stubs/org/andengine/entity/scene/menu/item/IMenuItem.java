// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

/**
 * Stands in for AndEngine's IMenuItem.
 */
public interface IMenuItem extends ITouchArea {
	public int getID();

	public void onSelected();

	public void onUnselected();

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination);
}
