/*
 * A textured button that tracks its press state from touch coordinates. isTouchDown records a
 * press inside the bounds, draw chooses the pressed or normal region from that state, and
 * isTouchUp reports a completed click only when both the press and the release fall inside. The
 * coordinates must be in the same space as the x, y, width and height given at construction.
 */
package com.brirarex.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class TouchButton {

    private TextureRegion normalRegion;
    private TextureRegion pressedRegion;
    private float x;
    private float y;
    private float width;
    private float height;

    private Rectangle bounds;
    private boolean pressed;

    public TouchButton(float x, float y, float width, float height, TextureRegion normalRegion, TextureRegion pressedRegion) {
        this.pressed = false;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.normalRegion = normalRegion;
        this.pressedRegion = pressedRegion;

        // The bounds are built once; nothing changes x, y, width or height afterwards, so drawing
        // and hit-testing always use the same rectangle.
        this.bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        if (pressed) {
            batch.draw(pressedRegion, x, y, width, height);
        } else {
            batch.draw(normalRegion, x, y, width, height);
        }
    }

    /**
     * Returns true only for a touch inside the bounds. A touch outside leaves an earlier press
     * unchanged rather than clearing it.
     */
    public boolean isTouchDown(int screenX, int screenY) {
        boolean performPress = true;
        if (bounds.contains(screenX, screenY)) {
            pressed = true;
        } else {
            performPress = false;
        }
        return performPress;
    }

    /**
     * True only if a press was recorded and bounds.contains accepts the release point; every path leaves
     * pressed false.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        boolean performRelease = false;
        if (bounds.contains(screenX, screenY) && pressed) {
            pressed = false;
            performRelease = true;
        } else {
            //resets the pressed in case drag outside the button
            pressed = false;
        }
        return performRelease;
    }



}
