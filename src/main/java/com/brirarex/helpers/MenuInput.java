/*
 * Turns touches and the space key into World state changes and host callbacks, choosing actions by
 * World's current state. Touch positions are first divided by the screen-to-game scale so they
 * match button coordinates in game units. A touch press marks buttons as pressed; the release
 * triggers the action through TouchButton.isTouchUp. The rate button works only from the menu. The
 * other three buttons also work once the game-over menu is shown.
 */
package com.brirarex.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.brirarex.callbacks.GameCallbacks;
import com.brirarex.game.Runner;
import com.brirarex.score.World;
import com.brirarex.ui.TouchButton;

import java.util.ArrayList;
import java.util.List;

public class MenuInput implements InputProcessor  {

    /**
     * The store page opened by the rate button through Gdx.net.openURI.
     */
    private final String storeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

    private GameCallbacks callbacks;

    private Runner bird;
    private World world;

    /**
     * Screen pixels per game unit on each axis, as passed in by GameScreen.
     */
    private float touchScaleX;
    private float touchScaleY;

    private List<TouchButton> buttons;
    private TouchButton rateButton;
    private TouchButton playButton;
    private TouchButton shareButton;
    private TouchButton leaderboardButton;

    private float layoutScale;
    /**
     * A fixed factor multiplied into the aspect ratio to spread the buttons' vertical offsets.
     */
    private double aspectFactor = 1.7;

    public MenuInput(World world, GameCallbacks callbacks, float touchScaleX, float touchScaleY) {

        this.world = world;
        this.callbacks = callbacks;
        this.bird = world.getBird();

        // World's height is the vertical midpoint GameScreen passes in, so buttons are laid out
        // relative to the middle of the game area.
        int buttonMidPointY = world.getScreenHeight();

        this.touchScaleX = touchScaleX;
        this.touchScaleY = touchScaleY;

        // Example on a 1080 by 1920 screen: 0.5625 * 1.7 = 0.956. The play button then sits about
        // 70 / 0.956 = 73.2 units below the midpoint.
        layoutScale = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() * (float) aspectFactor;

        rateButton =
                new TouchButton(52, buttonMidPointY + 23 / layoutScale, 33, 21, Assets.rateButtonUp, Assets.rateButtonDown);
        // rateButton is kept out of this list; callers reach it through getRateButton.
        buttons = new ArrayList<TouchButton>();

        playButton =
                new TouchButton(52, buttonMidPointY + 70 / layoutScale, 33, 21, Assets.playButtonUp, Assets.playButtonDown);
        shareButton =
                new TouchButton(88, buttonMidPointY + 46 / layoutScale, 33, 21, Assets.shareButtonUp, Assets.shareButtonDown);
        leaderboardButton =
                new TouchButton(15, buttonMidPointY + 46 / layoutScale, 33, 21, Assets.leaderboardButtonUp, Assets.leaderboardButtonDown);

        buttons.add(playButton);
        buttons.add(shareButton);
        buttons.add(leaderboardButton);


    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Coordinates are converted before any button test, since buttons are positioned in game
        // units.
        x = scaleTouchX(x);
        y = scaleTouchY(y);

        // A single touch in READY both starts the run and launches the bird. In MENU it only marks
        // buttons as pressed.
        if (world.isMenu()) {
            playButton.isTouchDown(x, y);
            rateButton.isTouchDown(x, y);
            shareButton.isTouchDown(x, y);
            leaderboardButton.isTouchDown(x, y);
        } else if (world.isReady()) {
            world.startRunning();
            bird.launch(world.isDownBendAt(bird.getX()));
        } else if (world.isRunning()) {
            bird.launch(world.isDownBendAt(bird.getX()));
        } else if (world.isGameOver() || world.isHighScore()) {
            // Game-over buttons ignore presses until the timed reveal in World sets menuShown.
            if (world.isMenuShown()) {
                playButton.isTouchDown(x, y);
                shareButton.isTouchDown(x, y);
                leaderboardButton.isTouchDown(x, y);
            }
        }

        // Always returns true, so the touch is reported as handled in every state.
        return true;
    }


    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        x = scaleTouchX(x);
        y = scaleTouchY(y);

        // Each button is tested on its own, so one release can trigger several buttons if their
        // areas overlap.
        if (world.isMenu()) {
            if (playButton.isTouchUp(x, y)) {
                world.showReady();
            }
            if (rateButton.isTouchUp(x, y)) {
                Gdx.net.openURI(storeUrl);
            }
            if (shareButton.isTouchUp(x, y)) {
                callbacks.shareScore();
            }
            if (leaderboardButton.isTouchUp(x, y)) {
                callbacks.showLeaderboard();
            }
        } else if (world.isGameOver() || world.isHighScore()) {
            if (playButton.isTouchUp(x, y)) {
                world.restart();
            }
            if (shareButton.isTouchUp(x, y)) {
                // The score is handed over through saveScore before shareScore is called.
                callbacks.saveScore(world.getScore());
                callbacks.shareScore();
            }
            if (leaderboardButton.isTouchUp(x, y)) {
                // Scores below 10 are not reported, but the leaderboard still opens.
                if (world.getScore() >= 10) {
                    callbacks.reportScore(world.getScore());
                }
                callbacks.showLeaderboard();
            }
        }


        return true;
    }

    @Override
    public boolean keyDown(int keycode) {

        // Space follows the touch flow without buttons: from MENU it goes straight to READY, from
        // READY it starts the run.
        if (keycode == Input.Keys.SPACE) {

            if (world.isMenu()) {
                world.showReady();
            } else if (world.isReady()) {
                world.startRunning();
            }
            // launch runs on every space press, after any state change above, whatever the state.
            bird.launch(world.isDownBendAt(bird.getX()));

            if (world.isGameOver() || world.isHighScore()) {
                world.restart();
            }
        }

        // Returns false, so the key event is reported as unhandled.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    private int scaleTouchX(int screenX) {
        // The int cast truncates. Example: at a scale of 7.94, x 540 maps to 68.
        return (int) (screenX / touchScaleX);
    }

    private int scaleTouchY(int screenY) {
        return (int) (screenY / touchScaleY);
    }

    public List<TouchButton> getButtons() {
        return buttons;
    }

    public TouchButton getRateButton() {
        return rateButton;
    }
}
