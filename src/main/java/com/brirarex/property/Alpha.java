/*
 * Mutable holder of a single alpha value, starting fully opaque at 1.
 */
package com.brirarex.property;

public class Alpha {
	private float alpha = 1;

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
}
