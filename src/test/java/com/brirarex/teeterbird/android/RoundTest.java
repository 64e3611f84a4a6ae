/*
 * Plays whole rounds through Harness and checks scoring, the end-of-round states, the results
 * reveal, keyboard control, the saved best score and the ad timing. Rounds start from the ready
 * state with a touch at (68, 60) and end by letting the bird fall while 1/60 s frames are
 * rendered. Banner visibility changes go through the main thread's Handler, so tests call idle
 * before reading it. The results reveal advances without rendering, so those tests sleep and poll.
 */
package com.brirarex.teeterbird.android;

import static com.brirarex.teeterbird.android.LauncherTest.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Base64Coder;
import com.brirarex.game.GrassTerrain;
import com.brirarex.game.Pillar;
import com.brirarex.game.Runner;
import com.brirarex.helpers.Assets;
import com.brirarex.score.World;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.b.a.a.a_2;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rounds: play, crash, game over or high score, the results screen, the space key and the ads. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /** Starts the round from get-ready with a touch, then lets the bird fall until the round ends. */
    static void crash(Harness h, World world) {
        // (68, 60) is the game-unit point the tests use both to start a round and to flap.
        h.touch(68, 60);
        assertTrue(world.isRunning());
        // At most 600 frames, which is ten seconds of play.
        for (int i = 0; i < 600 && world.isRunning(); i++) h.render(1 / 60f);
    }

    static void waitForMenu(World world) throws InterruptedException {
        // Polls every 10 ms for up to 3 s, since the menu appears later without any rendering.
        for (int i = 0; i < 300 && !world.isMenuShown(); i++) Thread.sleep(10);
        assertTrue(world.isMenuShown());
    }

    @Test
    public void roundScoresCrashesAndEndsInHighScoreThenGameOver() {
        Harness h = new Harness();
        // The fonts are wrapped in spies so the score draw calls can be verified.
        Assets.textFont = spy(Assets.textFont);
        Assets.shadowFont = spy(Assets.shadowFont);
        World world = h.menu();
        AdView banner = Harness.get(h.app, "adView");
        touch(h, PLAY);
        Runner bird = world.getBird();
        float startY = bird.getY();
        h.touch(68, 60);
        assertTrue(world.isRunning());
        h.render(0.1f);
        // The starting touch also flaps, so y drops by more than 5 within 0.1 s.
        assertTrue(bird.getY() < startY - 5);
        // The score text is centred on x 68, half of the 136-unit width, by subtracting half its
        // laid-out width.
        float centred = 68 - new GlyphLayout(Assets.textFont, "0").width / 2;
        float shadowCentred = 68 - new GlyphLayout(Assets.shadowFont, "0").width / 2;
        verify(Assets.textFont, atLeastOnce()).draw(any(), eq("0"), eq(centred), anyFloat());
        verify(Assets.shadowFont, atLeastOnce()).draw(any(), eq("0"), eq(shadowCentred), anyFloat());

        GrassTerrain terrain = world.getObstacles();
        // Moving pipe one to x 0 lets the bird pass it on the next frame. The frame after that
        // shows the pipe is counted only once.
        terrain.getPipeOne().setX(0);
        h.render(1 / 60f);
        assertEquals(1, world.getScore());
        h.render(1 / 60f);
        assertEquals(1, world.getScore());

        // Flaps every 0.1 s, up to 50 times, until the bird is no longer idle.
        for (int i = 0; i < 50 && bird.isIdle(); i++) {
            h.touch(68, 60);
            h.render(0.1f);
        }
        assertFalse(bird.isIdle());
        assertTrue(world.isRunning());
        Pillar pipe = terrain.getPipeTwo();
        float x = pipe.getX();
        h.render(0.1f);
        // After that the second pipe stops scrolling while the round is still running.
        assertEquals(x, pipe.getX(), 0);
        // Runs the posted Handler work so the banner's new visibility takes effect.
        h.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        for (int i = 0; i < 600 && world.isRunning(); i++) h.render(1 / 60f);
        // A score of 1 beats the stored 0, so the round ends in the high-score state and 1 is
        // saved.
        assertTrue(world.isHighScore());
        assertEquals(1, Assets.loadHighScore());

        // SPACE leaves the results for a new ready state. The next round scores 0 and ends in game
        // over, with the best still at 1.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.SPACE);
        crash(h, world);
        assertTrue(world.isGameOver());
        assertEquals(0, world.getScore());
        assertEquals(1, Assets.loadHighScore());
    }

    @Test
    public void resultsRevealInTurnThenShareLeaderboardAndPlayAgain() throws InterruptedException {
        Harness h = new Harness();
        World world = h.menu();
        AdView banner = Harness.get(h.app, "adView");
        a_2 helper = Harness.get(h.app, "gameHelper");
        GoogleApiClient client = helper.b();
        touch(h, PLAY);
        // Adding 12 before the crash gives a score of 12: a high score that shows medal 10 but not
        // medal 20.
        world.addScore(12);
        crash(h, world);
        long end = System.nanoTime();
        assertTrue(world.isHighScore());
        assertFalse(world.isScoreShown());
        // A PLAY touch before the results are shown is ignored.
        touch(h, PLAY);
        assertTrue(world.isHighScore());

        // shown[i] is the millisecond offset at which item i first appeared, in the order score,
        // medal, score label, best label, menu.
        long[] shown = new long[5];
        while (shown[4] == 0 && System.nanoTime() - end < 3_000_000_000L) {
            boolean[] flags = {world.isScoreShown(), world.isMedal10Shown(), world.isScoreLabelShown(),
                    world.isBestLabelShown(), world.isMenuShown()};
            for (int i = 0; i < flags.length; i++) {
                if (flags[i] && shown[i] == 0) shown[i] = (System.nanoTime() - end) / 1_000_000;
            }
            Thread.sleep(5);
        }
        for (int i = 0; i < shown.length; i++) {
            // Item i must appear no earlier than 200 (i + 1) - 50 ms, for example 150 ms for the
            // score and 950 ms for the menu, and not before the previous item.
            assertTrue("reveal " + i + " at " + shown[i], shown[i] >= 200 * (i + 1) - 50);
            if (i > 0) assertTrue(shown[i] >= shown[i - 1]);
        }
        assertFalse(world.isMedal20Shown());

        touch(h, SHARE);
        // The SHARE touch that triggered sign-in submits nothing; only the next SHARE sends 12 and
        // opens the leaderboard.
        shadowOf(h.app).receiveResult(nextForResult(h, a_2.ACTION_SIGN_IN).intent, Activity.RESULT_OK, null);
        assertTrue(client.scores.isEmpty());
        touch(h, SHARE);
        assertEquals(Long.valueOf(12), client.scores.get("leaderboard_top_scores"));
        nextForResult(h, Games.ACTION_SHOW_LEADERBOARD);
        // SCORES unlocks one achievement for the 12-point round, then opens the achievements.
        touch(h, SCORES);
        assertEquals("[achievement_superb_flyer]", client.achievements.toString());
        nextForResult(h, Games.ACTION_SHOW_ACHIEVEMENTS);

        h.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // PLAY from the results resets the score to 0, and once Handler work runs, the banner is
        // hidden again.
        touch(h, PLAY);
        assertTrue(world.isReady());
        assertEquals(0, world.getScore());
        h.idle();
        assertEquals(View.GONE, banner.getVisibility());

        crash(h, world);
        assertTrue(world.isGameOver());
        waitForMenu(world);
        // A second round ending in game over still leaves only one achievement in the client.
        touch(h, SCORES);
        assertEquals(1, client.achievements.size());
        nextForResult(h, Games.ACTION_SHOW_ACHIEVEMENTS);
    }

    @Test
    public void spaceKeyMovesEachState() {
        Harness h = new Harness();
        World world = h.menu();
        Runner bird = world.getBird();
        InputProcessor input = Gdx.input.getInputProcessor();
        // On the menu, SPACE reports the key as unhandled yet still moves the world to ready.
        assertFalse(input.keyDown(Input.Keys.SPACE));
        assertTrue(world.isReady());
        input.keyDown(Input.Keys.SPACE);
        assertTrue(world.isRunning());
        float y = bird.getY();
        h.render(0.1f);
        assertTrue(bird.getY() < y);
        h.render(0.4f);
        y = bird.getY();
        // After 0.4 s of falling, SPACE flaps again, so y drops within 0.05 s. ENTER leaves the
        // state unchanged.
        input.keyDown(Input.Keys.SPACE);
        h.render(0.05f);
        assertTrue(bird.getY() < y);
        input.keyDown(Input.Keys.ENTER);
        assertTrue(world.isRunning());

        for (int i = 0; i < 600 && world.isRunning(); i++) h.render(1 / 60f);
        assertTrue(world.isGameOver());
        // From game over, SPACE returns to ready.
        input.keyDown(Input.Keys.SPACE);
        assertTrue(world.isReady());
    }

    @Test
    public void bestScoreIsReadBackOnALaterStartUnlessItsCheckValueChanged() {
        // Each new Harness is a fresh app start reading the same saved preferences, so a value
        // saved before destroy is read back by the next start.
        Harness first = new Harness();
        assertEquals(0, Assets.loadHighScore());
        // Flushing with nothing stored must not write a check-value entry.
        Assets.prefs.flush();
        Assets.scorePrefs.flush();
        assertEquals(0, Assets.loadVerifiedScore());
        assertFalse(Assets.prefs.contains("VFS"));
        Assets.saveHighScore(21);
        first.controller.pause().stop().destroy();

        Harness second = new Harness();
        assertEquals(21, Assets.loadHighScore());
        // Overwrites the check value with the Base64 text of encodeScore(22) while the stored best
        // is 21. The next start therefore rejects the best and reads 0.
        second.app.getSharedPreferences("VTB", Context.MODE_PRIVATE).edit()
                .putString("VFS", Base64Coder.encodeString(Integer.toString(Assets.encodeScore(22)))).commit();
        second.controller.pause().stop().destroy();

        new Harness();
        assertEquals(0, Assets.loadHighScore());
    }

    @Test
    public void everyThirdCrashShowsAnInterstitialThatIsLoadedAgain() throws InterruptedException {
        // Records the threads alive before the app starts, so that timers the app creates can be
        // told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Harness h = new Harness();
        World world = h.menu();
        touch(h, PLAY);
        InterstitialAd interstitial = Harness.get(h.app, "interstitialAd");
        AdRequest loaded = interstitial.getRequest();
        assertNotNull(loaded);
        for (int round = 1; round <= 3; round++) {
            crash(h, world);
            // Even after a 700 ms wait following the second crash and a run of the Handler work,
            // the original request is still in place.
            if (round == 2) {
                Thread.sleep(700);
                h.idle();
            }
            if (round < 3) assertSame(loaded, interstitial.getRequest());
            Gdx.input.getInputProcessor().keyDown(Input.Keys.SPACE);
        }
        // java.util.Timer threads are named Timer-N by default. Two new daemon ones are expected
        // after three rounds.
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).collect(Collectors.toList());
        assertEquals(2, timers.size());
        assertTrue(timers.stream().allMatch(Thread::isDaemon));
        // Waits up to 3 s, running Handler work each time, until the interstitial has been given a
        // new request.
        for (int i = 0; i < 150 && interstitial.getRequest() == loaded; i++) {
            Thread.sleep(20);
            h.idle();
        }
        assertNotNull(interstitial.getRequest());
        assertNotSame(loaded, interstitial.getRequest());
    }
}
