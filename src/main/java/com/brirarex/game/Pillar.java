/*
 * A scrolling pillar whose collision shapes are rebuilt on each update from the inherited position
 * and size. The shapes are a top block, a bottom block starting 40 units below it and reaching
 * floorY, and a 24x12 cap on each. collidesWith tests the runner's circle against all four. The
 * passed flag is cleared whenever the pillar is moved through setX or reposition.
 */
package com.brirarex.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Pillar extends ScrollingObject {
    private boolean passed = false;

    private Random random;
    private Rectangle topRect;
    private Rectangle bottomRect;

    private Rectangle topCap;
    private Rectangle bottomCap;

    private float gap;

    float floorY;

    public Pillar(float x, float y, int width, int height, float velocity, float gap) {
        super(x, y, width, height, velocity);
        float screenWidth = Gdx.graphics.getWidth();
        // floorY is the screen height in world units when 136 units span the width; a 1080x1920
        // screen gives 1920 / (1080/136) ≈ 241.8.
        floorY = Gdx.graphics.getHeight() / (screenWidth / 136);
        random = new Random();

        topCap = new Rectangle();
        bottomCap = new Rectangle();
        topRect = new Rectangle();
        bottomRect = new Rectangle();

        this.gap = gap;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        topRect.set(position.x, position.y,  width, height);
        // With y=0 and height=60 the bottom block starts at 100 and is floorY-100 tall, so the
        // opening is 40 units.
        bottomRect.set(position.x, position.y + height + 40, width, floorY - (position.y + height + 40));

        // Integer division centers the 24-wide cap on the pillar: for width 20 it starts 2 units
        // left of x. The top cap covers the last 12 units of the top block.
        topCap.set(position.x - ((24 - width) / 2), (position.y + height) - 12, 24, 12);
        bottomCap.set(position.x - ((24 - width) / 2), bottomRect.y, 24, 12);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        passed = false;
    }

    public void reposition(float x, float velocity) {
        this.velocity.x = velocity;
        setX(x);
    }

    public boolean collidesWith(Runner runner) {
        // Skips the four overlap tests until the pillar's left edge is left of the runner's right
        // edge.
        if (position.x < runner.getX() + runner.getWidth()) {
            return Intersector.overlaps(runner.getBounds(), topRect) ||
                    Intersector.overlaps(runner.getBounds(), bottomRect) ||
                    Intersector.overlaps(runner.getBounds(), topCap) ||
                    Intersector.overlaps(runner.getBounds(), bottomCap);
        }
        return false;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setOffsetY(int offsetY) {
        // Only the top block's height changes; on the next update the bottom block shifts with it.
        height = offsetY;
    }
}
