/*
 * Tween accessor for sprite opacity under id 1. Other ids report zero components and are ignored
 * on write.
 */
package com.brirarex.property;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAlphaAdapter implements TweenAccessor<Sprite> {
	@Override
	public int getValues(Sprite sprite, int id, float[] values) {
		switch (id) {
			case 1:
				values[0] = sprite.getColor().a;
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public void setValues(Sprite sprite, int id, float[] values) {
		switch (id) {
			case 1:
				// RGB is forced to white, so any existing tint is replaced whenever alpha is
				// tweened.
				sprite.setColor(1f, 1f, 1f, values[0]);
				break;
		}
	}
}
