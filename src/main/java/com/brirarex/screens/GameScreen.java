/*
 * Builds the running game as a fixed 136-unit-wide world whose height follows the screen's aspect
 * ratio, and drives it each frame. World is created first, because both the input handler and the
 * renderer need it. setRenderer then closes the loop so World can trigger renderer effects. Each
 * frame updates the world before rendering it.
 */
package com.brirarex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.helpers.MenuInput;
import com.brirarex.listener.RoundListener;
import com.brirarex.score.ScoreRenderer;
import com.brirarex.score.World;

public class GameScreen implements Screen {

    private World world;
    private ScoreRenderer renderer;
    private float runTime = 0;

    public GameScreen(GameCallbacks callbacks, RoundListener roundListener) {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameWidth = 136;
        // Example, 1080 by 1920: 1080 / 136 = 7.94 pixels per unit, giving 1920 / 7.94 = 241.8
        // units tall and a midpoint of 120.
        float gameHeight = screenHeight / (screenWidth / gameWidth);
        int midPointY = (int) (gameHeight / 2);

        world = new World(midPointY, roundListener);

        // Both touch scales come out equal (7.94 in the example), since gameHeight keeps the
        // screen's aspect ratio.
        Gdx.input.setInputProcessor(new MenuInput(world, callbacks, screenWidth / gameWidth, screenHeight / gameHeight));
        renderer = new ScoreRenderer(world, (int) gameHeight, midPointY);

        world.setRenderer(renderer);
    }


    @Override
    public void render(float delta) {
        // runTime keeps growing across rounds and is handed to the renderer alongside the frame
        // delta.
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
