/*
 * Holds a tiled sprite and its Box2D body together, handing back the same two references it was
 * given.
 */
package com.alravex.tanki3.objekti;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.TiledSprite;

public class Izstrelek {
	private TiledSprite sprite;
	private Body body;
	
	public Izstrelek (TiledSprite pSprite, Body pBody){
		sprite = pSprite;
		body = pBody;
	}
	
	public TiledSprite getSprite(){
		return sprite;
	}
	public Body getBody(){
		return body;
	}
}
