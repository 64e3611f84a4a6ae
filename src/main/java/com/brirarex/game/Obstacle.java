/*
 * A ScrollingObject whose y, width and height can be rewritten after construction, so one instance
 * can be reused with new placement and size.
 */
package com.brirarex.game;

public class Obstacle extends ScrollingObject {
    public Obstacle(float x, float y, int width, int height, float velocity) {
        super(x, y, width, height, velocity);
    }

    public void setY(float y) {
        this.position.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }
}
