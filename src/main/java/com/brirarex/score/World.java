/*
 * Holds one round's game state and advances it each frame: a bird, scrolling ground and pipes, the
 * score, and a five-state machine from menu through running to game over. update() dispatches on
 * state. Idle states bob the bird and scroll the ground; RUNNING checks collisions; a back-ground
 * hit ends the round, checks the high score and starts a timed reveal of results. The reveal
 * writes flags from a Timer thread, and a renderer reads them through the getters. setRenderer
 * must be called before showReady, restart or any collision, because each calls renderer.show.
 */
package com.brirarex.score;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.brirarex.game.GrassTerrain;
import com.brirarex.game.Runner;
import com.brirarex.helpers.Assets;
import com.brirarex.listener.RoundListener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class World {

    public enum GameState {
            MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
    }

    /**
     * Set after construction by setRenderer; until then any renderer.show call would fail.
     */
    private ScoreRenderer renderer;
    // One daemon thread runs every reveal, so rounds add no threads and none holds up exit.
    private final Timer timer = new Timer(true);

    /**
     * Added to through addScore and reset only by restart.
     */
    private int score = 0;
    /**
     * Total time since construction, never reset; it drives the bird's bobbing in idle states.
     */
    private float stateTime = 0;

    private GameState state = GameState.MENU;

    private Runner bird;
    private GrassTerrain obstacles;
    private int screenHeight;

    private TextureRegion background;

    private TextureRegion[] flapFrames;
    private Animation<TextureRegion> flapAnimation;
    private TextureRegion birdFrame;

    private boolean scoreShown = false;
    private boolean medal10Shown = false;
    private boolean medal20Shown = false;
    private boolean medal30Shown = false;
    private boolean medal50Shown = false;
    private boolean medal75Shown = false;
    private boolean medal100Shown = false;
    private boolean scoreLabelShown = false;
    private boolean bestLabelShown = false;
    private boolean menuShown = false;

    public World(int height, RoundListener roundListener){
        this.screenHeight = height;

        // height is the midpoint GameScreen passes in, so the bird and ground are placed relative
        // to the middle of the game area.
        this.bird = new Runner(33, height - 5, 12, 9, this,roundListener);
        this.obstacles = new GrassTerrain(this, height + 45);
        this.background = Assets.backgroundDay;

        this.pickBirdFrames();

        // The reveal flags already start false; this keeps the initial state identical to what
        // startRunning sets.
        setAllFlags(false);
    }

    public void updateRunning(float delta){

        // Caps a frame at 0.15 s. A 0.5 s stall advances the bird and obstacles as if only 0.15 s
        // had passed.
        if (delta > .15f) delta = .15f;

        bird.update(delta);
        obstacles.update(delta);

        // The front-ground and pipe branches both act only while bird.isIdle() is true. They stop
        // the obstacles, flash the screen and play sounds, but leave the state at RUNNING.
        if (obstacles.hitsFrontGround(bird) && bird.isIdle()) {
            obstacles.stop();
            obstacles.setStopped(true);
            bird.tap();
            Assets.deadSound.play();
            renderer.show(255,255,255,0.3f);
            Assets.fallSound.play();

        }
        if (obstacles.collidesWithPipes(bird) && bird.isIdle()) {
            obstacles.stop();
            obstacles.setStopped(true);
            bird.tap();
            Assets.metalSound.play();
            renderer.show(255,255,255,0.3f);
            Assets.fallSound.play();
        }
        // Only a back-ground hit ends the round. Once state leaves RUNNING, update stops calling
        // this method, so the code below runs once per round.
        if (obstacles.hitsBackGround(bird)) {
            if (bird.isIdle()) {
                Assets.deadSound.play();
                renderer.show(255,255,255,0.3f);
                bird.tap();
            }
            obstacles.stop();
            bird.resetGravity();
            state = GameState.GAMEOVER;
            scheduleGameOverEffects();

            // Needs a strictly higher score: with a best of 12, a score of 12 stays GAMEOVER and
            // saves nothing.
            if (score > Assets.loadHighScore()) {
                Assets.saveHighScore(score);
                state = GameState.HIGHSCORE;
            }

        }
    }

    public void update(float delta){
        stateTime += delta;


        // GAMEOVER and HIGHSCORE fall to default, so nothing moves while results are revealed.
        switch (state){
            case READY:
            case MENU:
                // READY falls through to MENU, so both idle states animate the same way.
                updateIdle(delta);
                break;
            case RUNNING:
                updateRunning(delta);
                break;
            default:
        }

    }

    private void updateIdle(float delta) {
        // bob receives the running total time rather than the frame delta.
        bird.bob(stateTime);
        obstacles.scroll(delta);
    }

    public Runner getBird(){
        return bird;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public GrassTerrain getObstacles() {

        return obstacles;
    }

    public void addScore(int increment) {
        // Accepts any increment, including zero or negative values.
        score += increment;
    }

    public int getScore() {
        return score;
    }

    public TextureRegion getBackground() {
        return background;
    }

    public void showReady() {
        state = GameState.READY;
        // Flashes black at full opacity on entering READY.
        renderer.show(0,0,0,1f);
    }

    public void startRunning() {
        state = GameState.RUNNING;
        // The reveal flags are cleared only here, so they stay set through READY after a restart
        // until the next run starts.
        setAllFlags(false);
    }

    /**
     * Picks a fresh background and bird, resets the bird and obstacles, and returns to READY
     * without passing through MENU.
     */
    public void restart() {
        score = 0;
        pickBackground();
        pickBirdFrames();
        bird.reset(screenHeight - 5);
        state = GameState.READY;
        obstacles.reset();
        renderer.show(0,0,0,1f);
    }

    /**
     * Reveals the results on a 200 ms grid. Example, score 35: score at 200, medals 10/20/30 at
     * 400/600/800, score label at 1000, best label at 1200, menu at 1400 ms. The flags are written
     * from the timer's thread.
     */
    private void scheduleGameOverEffects(){
        // Every delay counts from this call. Example, score 5: score at 200 ms, score label at
        // 400, best label at 600, menu at 800, because startSchedule stays 0.
        int delayInMillis = 200;
        int startSchedule = 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                scoreShown = true;
            }
        }, 1 * delayInMillis);


        if (score >= 10) {
            // startSchedule counts the medal tasks scheduled, so the labels always follow the last
            // medal by 200 ms.
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal10Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 2 * delayInMillis);
        }

        if (score >= 20) {
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal20Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 3 * delayInMillis);
        }

        if (score >= 30) {
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal30Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 4 * delayInMillis);
        }

        if (score >= 50) {
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal50Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 5 * delayInMillis);
        }

        if (score >= 75) {
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal75Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 6 * delayInMillis);
        }

        if (score >= 100) {
            startSchedule++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    medal100Shown = true;
                    Assets.coinWinSound.play();
                }
            }, 7 * delayInMillis);
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                scoreLabelShown = true;
                Assets.typeSound.play();
            }
        }, (startSchedule + 2) * delayInMillis);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                bestLabelShown = true;
                Assets.typeSound.play();
            }
        }, (startSchedule + 3) * delayInMillis);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                menuShown = true;
            }
        }, (startSchedule + 4) * delayInMillis);


    }

    /**
     * Resets every reveal flag at once, so the renderer shows none of the results panel.
     */
    private void setAllFlags(boolean flag){
        scoreShown = flag;
        medal10Shown = flag;
        medal20Shown = flag;
        medal30Shown = flag;
        medal50Shown = flag;
        medal75Shown = flag;
        medal100Shown = flag;
        scoreLabelShown = flag;
        bestLabelShown = flag;
        menuShown = flag;
    }

    private void pickBackground(){

        // randomBetween(2,1) returns only 1 or 2, so one of the two cases always matches.
        switch (randomBetween(2,1)){
            case 1:
                background = Assets.backgroundDay;
                break;
            case 2:
                background = Assets.backgroundNight;
                break;
        }

    }

    private void pickBirdFrames() {
        // All four possible values are handled, so birdFrame and flapFrames are always replaced.
        switch (randomBetween(4,1)){
            case 1:
                birdFrame = Assets.birdOneMid;
                flapFrames = new TextureRegion[]{
                        Assets.birdOneUp,
                        Assets.birdOneMid,
                        Assets.birdOneDown
                };
                break;
            case 2:
                birdFrame = Assets.birdTwoMid;
                flapFrames = new TextureRegion[]{
                        Assets.birdTwoUp,
                        Assets.birdTwoMid,
                        Assets.birdTwoDown
                };
                break;
            case 3:
                birdFrame = Assets.birdThreeMid;
                flapFrames = new TextureRegion[]{
                        Assets.birdThreeUp,
                        Assets.birdThreeMid,
                        Assets.birdThreeDown
                };
                break;
            case 4:
                birdFrame = Assets.birdFourMid;
                flapFrames = new TextureRegion[]{
                        Assets.birdFourUp,
                        Assets.birdFourMid,
                        Assets.birdFourDown
                };
                break;
        }

        // Rebuilt on each pick so the animation always uses the new bird's frames.
        createAnimation(flapFrames);

    }

    private void createAnimation(TextureRegion[] frames) {
        // 0.06 s per frame in ping-pong order Up, Mid, Down, Mid, so one full cycle takes 4 * 0.06
        // = 0.24 s.
        flapAnimation = new Animation<TextureRegion>(.06f, frames);
        flapAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
    }

    private int randomBetween(int topLimit, int btmLimit){
        // Inclusive on both ends. Example (4,1): nextInt(4) yields 0 to 3, plus 1 gives 1 to 4. A
        // new Random is made on each call.
        return new Random().nextInt((topLimit - btmLimit) + 1) + btmLimit;
    }

    public boolean isDownBendAt(float x) {
        // Delegates to the obstacles. MenuInput passes the bird's x here to choose how the bird
        // launches.
        return obstacles.isDownBendAt(x);
    }

    public Animation<TextureRegion> getRunnerAnimation() {
        return flapAnimation;
    }

    public TextureRegion getBirdFrame() {
        return birdFrame;
    }

    public boolean isReady() {
        return state == GameState.READY;
    }

    public boolean isGameOver() {
        return state == GameState.GAMEOVER;
    }

    public boolean isHighScore() {
        return state == GameState.HIGHSCORE;
    }

    public boolean isMenu() {
        return state == GameState.MENU;
    }

    public boolean isRunning(){
        return state == GameState.RUNNING;
    }

    public void setRenderer(ScoreRenderer renderer) {
        this.renderer = renderer;
    }

    public boolean isScoreShown() {
        return scoreShown;
    }

    public boolean isMedal10Shown() {
        return medal10Shown;
    }

    public boolean isMedal20Shown() {
        return medal20Shown;
    }

    public boolean isMedal30Shown() {
        return medal30Shown;
    }

    public boolean isMedal50Shown() {
        return medal50Shown;
    }

    public boolean isMedal75Shown() {
        return medal75Shown;
    }

    public boolean isMedal100Shown() {
        return medal100Shown;
    }

    public boolean isScoreLabelShown() {
        return scoreLabelShown;
    }

    public boolean isBestLabelShown() {
        return bestLabelShown;
    }

    public boolean isMenuShown() {
        return menuShown;
    }
}
