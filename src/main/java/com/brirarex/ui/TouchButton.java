package com.brirarex.ui;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.i;

public class TouchButton {

    private h normalRegion;
    private h pressedRegion;
    private float x;
    private float y;
    private float width;
    private float height;

    private i bounds;
    private boolean pressed;

    public TouchButton(float x, float y, float width, float height, h normalRegion, h pressed) {
        this.pressed = false;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.normalRegion = normalRegion;
        this.pressedRegion = pressed;

        // Built once; the coordinates and size are never reassigned, so bounds stays in step with
        // draw.
        this.bounds = new i(x, y, width, height);
    }

    public void draw(f batch) {
        if (pressed) {
            batch.a(pressedRegion, x, y, width, height);
        } else {
            batch.a(normalRegion, x, y, width, height);
        }
    }

    /**
     * A miss returns false and leaves pressed as it was.
     */
    public boolean press(int screenX, int screenY) {
        boolean performPress = true;
        if (bounds.a(screenX, screenY)) {
            pressed = true;
        } else {
            performPress = false;
        }
        return performPress;
    }

    /**
     * True only if a press was recorded and bounds.a accepts the release point; every path leaves
     * pressed false.
     */
    public boolean release(int screenX, int screenY) {
        boolean performRelease = false;
        if (bounds.a(screenX, screenY) && pressed) {
            pressed = false;
            performRelease = true;
        } else {
            //resets the pressed in case drag outside the button
            pressed = false;
        }
        return performRelease;
    }



}
