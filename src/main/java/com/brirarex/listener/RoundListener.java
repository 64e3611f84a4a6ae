/*
 * Callback that receives the banner and betweenRounds flags Runner sends on taps and resets.
 */
package com.brirarex.listener;

public interface RoundListener {
	void onStateChanged(boolean banner, boolean betweenRounds);
}
