package com.brirarex.teeterbird.android;

import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.brirarex.screens.GameScreen;
import com.brirarex.score.World;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens AndroidLauncher under Robolectric as a device would (shared/android-harness.md): a GL20
 * mock for the missing GPU, a 1080x1920 surface, frames and touches. Touches are in game units
 * (136 wide), converted to the pixels the game's input processor takes.
 */
public final class Harness {
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;
    public static final float PIXELS_PER_UNIT = WIDTH / 136f;

    public final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
    public final AndroidLauncher app = controller.get();
    public final AndroidGraphics graphics;

    public Harness() {
        controller.setup();
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(mock(GL20.class, invocation -> {
            for (Object argument : invocation.getArguments()) {
                if (argument instanceof IntBuffer) ((IntBuffer) argument).put(0, 1);
            }
            Class<?> type = invocation.getMethod().getReturnType();
            return type == int.class ? (Object) 1 : type == String.class ? "" : null;
        }));
        graphics.onSurfaceChanged(mock(GL10.class), WIDTH, HEIGHT);
    }

    public void frame() {
        graphics.onDrawFrame(mock(GL10.class));
    }

    public Game game() {
        return (Game) app.getApplicationListener();
    }

    /** Renders the current screen for the given time at 60 frames a second. */
    public void render(float seconds) {
        for (int i = 0; i < Math.round(seconds * 60); i++) game().getScreen().render(1 / 60f);
    }

    /** Lets the splash run out and gives the menu's world. */
    public World menu() {
        for (int i = 0; i < 100 && !(game().getScreen() instanceof GameScreen); i++) game().getScreen().render(0.1f);
        return world();
    }

    public World world() {
        return get(game().getScreen(), "world");
    }

    public void touch(float x, float y) {
        int px = Math.round(x * PIXELS_PER_UNIT), py = Math.round(y * PIXELS_PER_UNIT);
        Gdx.input.getInputProcessor().touchDown(px, py, 0, 0);
        Gdx.input.getInputProcessor().touchUp(px, py, 0, 0);
    }

    /** Runs what was posted to the main thread's Handler. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
