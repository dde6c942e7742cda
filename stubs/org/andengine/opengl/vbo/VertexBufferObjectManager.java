// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.opengl.vbo;

/**
 * Stands in for AndEngine's VertexBufferObjectManager. Nothing is drawn, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
