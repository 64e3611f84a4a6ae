/*
 * Simulates the player character, with y growing downward: launches set negative y velocity, and
 * falling means positive. update adds gravity to velocity and velocity to position with clamps,
 * then rebuilds a circular hit area and tilts the sprite. launch kicks upward only while idle. tap
 * ends the idle state and reports through RoundListener, every third tap after a 600 ms delay.
 * reset restores idle state and gravity.
 */
package com.brirarex.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.brirarex.helpers.Assets;
import com.brirarex.listener.RoundListener;
import com.brirarex.score.World;

import java.util.Timer;
import java.util.TimerTask;

public class Runner {
    private Vector2 position;
    private Vector2 velocity;
    private Vector2 gravity;

    private Circle bounds;

    private int width;
    private int height;
    private float angle;
    private int jumpCount;

    private boolean flapping;
    private boolean idle;

    private float baseY;
    private RoundListener listener;
    private World level;
    // One daemon thread for the delayed round ends, so taps add no threads and none holds up exit.
    private final Timer timer = new Timer(true);

    public Runner(float x, float y, int width, int height, World level, RoundListener listener) {
        this.width = width;
        this.height = height;
        baseY = y;
        jumpCount = 0;
        this.level = level;
        this.listener = listener;

        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        // 460 units/s² pulling toward larger y.
        gravity = new Vector2(0, 23 * 20);
        bounds = new Circle();

        idle = true;
        flapping = false;
    }

    public void update(float delta) {
        // Gravity always acts upon the Bird.
        velocity.add(gravity.cpy().scl(delta));
        // Caps fall speed at 225 units/s.
        if (velocity.y > 225) {
            velocity.y = 225;
        }
        // Stops at y=-13 and drops any remaining speed, so the runner cannot leave through the
        // top.
        if (position.y < -13) {
            position.y = -13;
            velocity.y = 0;
        }
        position.add(velocity.cpy().scl(delta));
        // Hit circle of radius 4.5 centered at offset (6, 4.5) from position.
        bounds.set(position.x + 6.0f, position.y + 4.5f, 4.5f);

        if (velocity.y < 0) {
            // While rising, the nose turns up at 600 degrees/s down to -20.
            angle -= 600 * delta;
            if (angle < -20) angle = -20;
        }

        // If we are falling, begin rotating the Bird downwards.
        if (isFalling()) {
            angle += 480 * delta;

            if (angle > 75) angle = 75;
        }

    }

    public void bob(float delta) {
        // The argument is used directly as the sine phase, giving ±2 units around baseY.
        position.y = baseY + 2 * (float) Math.sin(7 * delta);
    }

    public boolean isFalling() {
        return velocity.y > 110;
    }

    // True while falling fast, or once the runner has been hit.
    public boolean shouldntFlap() {
        return velocity.y > 70 || !idle;
    }

    public void launch(boolean downBend) {
        // Launches only while idle; over a down bend the push is the weaker -134.
        if (idle) {
            Assets.flapSound.play();
            if (downBend) velocity.y = -134;
            else velocity.y = -150;
        }
    }

    public void tap() {
        Assets.screamSound.play();

        Gdx.input.vibrate(10);
        jumpCount++;
        if (jumpCount == 3) {
            // This callback runs on the timer thread, not on the thread that called tap.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    listener.onStateChanged(false, true);
                }
            }, 600);

            jumpCount = 0;
        }
        else {
            listener.onStateChanged(true, true);
            flapping = true;
        }

        // From here launch does nothing and shouldntFlap is true until reset.
        idle = false;
        velocity.y = 0;
    }

    public void resetGravity() {
        // With zero gravity, update keeps velocity constant until reset restores 460.
        gravity.y = 0 * 20;
    }

    public void reset(int newY) {
        // Undoes the (true, true) report from a non-third tap.
        if (flapping) {
            listener.onStateChanged(true, false);
            flapping = false;
        }

        angle = 0;
        position.y = newY;
        velocity.x = 0;
        velocity.y = 0;
        gravity.x = 0;
        gravity.y = 23 * 20;
        idle = true;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return angle;
    }

    public Circle getBounds() {
        return bounds;
    }

    public boolean isIdle() {
        return idle;
    }
}
