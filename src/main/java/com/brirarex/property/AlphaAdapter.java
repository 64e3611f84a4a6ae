/*
 * Lets the tween engine animate an Alpha's one value: the id is ignored, values[0] is read and
 * written, and one component is reported.
 */
package com.brirarex.property;

import aurelienribon.tweenengine.TweenAccessor;

public class AlphaAdapter implements TweenAccessor<Alpha> {
	@Override
	public int getValues(Alpha object, int id, float[] values) {
		values[0] = object.getAlpha();
		return 1;
	}

	@Override
	public void setValues(Alpha object, int id, float[] values) {
		object.setAlpha(values[0]);
	}
}
