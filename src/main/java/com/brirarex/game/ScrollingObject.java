/*
 * Base for objects that slide horizontally at a fixed velocity and report when they have fully
 * passed the left edge of the screen.
 */
package com.brirarex.game;

import com.badlogic.gdx.math.Vector2;

public class ScrollingObject {

    protected Vector2 position;
    protected Vector2 velocity;

    protected int width, height;
    protected boolean offScreen;

    public ScrollingObject(float x, float y, int width, int height, float scrollSpeed) {

        position = new Vector2(x, y);
        velocity = new Vector2(scrollSpeed, 0);
        this.width = width;
        this.height = height;
        offScreen = false;

    }

    /**
     * Moves by velocity times delta, using a copy so velocity itself stays unscaled; offScreen
     * becomes true once the right edge is below x 0 and stays true until setX.
     */
    public void update(float delta) {

        position.add(velocity.cpy().scl(delta));

        if (position.x + width < 0) {
            offScreen = true;
        }

    }

    /**
     * Moving the object clears offScreen.
     */
    public void setX(float x) {
        position.x = x;
        offScreen = false;
    }

    /**
     * Zeroes velocity.x and clears offScreen. The position is kept.
     */
    public void reset() {
        velocity.x = 0;
        offScreen = false;
    }

    public boolean isOffScreen() {
        return offScreen;
    }

    public float getRight() {
        return position.x + width;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}
