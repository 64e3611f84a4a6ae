package com.brirarex.game;

import com.badlogic.gdx.math.j;

public class ScrollingObject {

    protected j position;
    protected j velocity;

    protected int width, height;
    protected boolean offScreen;

    public ScrollingObject(float x, float y, int width, int height, float scrollSpeed) {

        position = new j(x, y);
        velocity = new j(scrollSpeed, 0);
        this.width = width;
        this.height = height;
        offScreen = false;

    }

    public void update(float delta) {

        position.b(velocity.a().a(delta));

        // offScreen latches true once the right edge (x + width) is below 0. Only setX and reset
        // clear it.
        if (position.d + width < 0) {
            offScreen = true;
        }

    }

    public void setX(float x) {
        position.d = x;
        offScreen = false;
    }

    /**
     * Zeroes velocity.d and clears offScreen. The position is kept.
     */
    public void reset() {
        velocity.d = 0;
        offScreen = false;
    }

    public boolean isOffScreen() {
        return offScreen;
    }

    public float getRight() {
        return position.d + width;
    }

    public float getX() {
        return position.d;
    }

    public float getY() {
        return position.e;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
