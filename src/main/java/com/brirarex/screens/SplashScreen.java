/*
 * Shows the title logo centered on a black screen, fades it in and back out with a tween, then
 * swaps to the game screen. The callbacks and round listener from construction are passed on to
 * GameScreen unchanged. show() builds the sprite, the tween and the batch; render() advances the
 * tween and draws. The screen change happens from inside the tween manager's update, when the
 * tween completes.
 */
package com.brirarex.screens;

import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.helpers.Assets;
import com.brirarex.listener.RoundListener;
import com.brirarex.property.SpriteAlphaAdapter;
import com.brirarex.teeterbird.TeeterBirdGame;

public class SplashScreen implements Screen {

        private TweenManager tweenManager;
        private SpriteBatch batch;
        private RoundListener roundListener;
        private Sprite logo;
        private TeeterBirdGame game;
        private GameCallbacks callbacks;


        public SplashScreen(TeeterBirdGame game, GameCallbacks callbacks, RoundListener roundListener) {
            this.game = game;
            this.callbacks = callbacks;
            this.roundListener = roundListener;
        }

        @Override
        public void show() {
            // Image of my splash screen
            logo = new Sprite(Assets.titleLogo);
            // The logo starts black with alpha 0 and is tweened toward a target of 1 through the
            // registered accessor.
            logo.setColor(0, 0, 0, 0);
            float width = Gdx.graphics.getWidth();
            float height = Gdx.graphics.getHeight();
            // The logo is sized to 40% of screen width with its aspect kept. On a 1080-wide
            // screen, 432 / 200 = 2.16 on both axes, giving 432 by 92.9 pixels.
            float desiredWidth = width * 0.4f;
            float desiredHeight = logo.getHeight() * desiredWidth / logo.getWidth();
            float widthScale = desiredWidth / logo.getWidth();
            float heightScale = desiredHeight / logo.getHeight();
            logo.setSize(widthScale * logo.getWidth(), heightScale * logo.getHeight());
            // Centers the logo in screen pixels, since the batch keeps its default projection.
            logo.setPosition(width / 2 - logo.getWidth() / 2, height / 2 - logo.getHeight() / 2);

            // The tween needs logo to exist, so it is set up only after the sprite is built.
            setupLogoTween();

            batch = new SpriteBatch();
        }

        private void setupLogoTween() {
            // Registers the accessor that tween type 1 is routed through for every Sprite.
            Tween.registerAccessor(Sprite.class, new SpriteAlphaAdapter());
            tweenManager = new TweenManager();

            TweenCallback callback = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // The same callbacks and round listener carry over to the game screen.
                    game.setScreen(new GameScreen(callbacks, roundListener));
                }
            };

            // Runs 1.2 s forward, waits 0.4 s, then plays once in reverse, so COMPLETE fires after
            // about 2.8 s.
            Tween.to(logo,1,1.2f)
                    .target(1f)
                    .ease(TweenEquations.easeInOutQuad)
                    .repeatYoyo(1,.4f)
                    .setCallback(callback)
                    .setCallbackTriggers(TweenCallback.COMPLETE)
                    .start(tweenManager);
        }

        @Override
        public void render(float delta) {
            // The tween is advanced before drawing, so its completion callback can replace this
            // screen during this call.
            tweenManager.update(delta);
            // Clears to opaque black each frame so the fading logo blends over black.
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.begin();
            logo.draw(batch);
            batch.end();
        }

        @Override
        public void resize(int width, int height) {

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
