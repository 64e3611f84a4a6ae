/*
 * Launches the app through Harness and checks the start-up layout, the splash fade, the menu
 * buttons and the activity lifecycle. Buttons are touched at fixed game-unit points. Activities
 * started for a result are taken from the Robolectric activity shadow and answered with
 * receiveResult to act out sign-in. The static button points and the two helpers are also imported
 * by RoundTest.
 */
package com.brirarex.teeterbird.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.brirarex.helpers.Assets;
import com.brirarex.helpers.MenuInput;
import com.brirarex.score.World;
import com.brirarex.screens.GameScreen;
import com.brirarex.screens.SplashScreen;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.b.a.a.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The app's start, the splash, the menu and the activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Button centres are in game units, 136 wide, which Harness.touch converts to pixels.
     */
    static final float[] PLAY = {68, 203}, SHARE = {104, 178}, SCORES = {31, 178}, RATE = {68, 154};

    static void touch(Harness h, float[] button) {
        h.touch(button[0], button[1]);
    }

    /**
     * Takes the next activity started for a result, failing with the expected action as the
     * message when none was started. It checks the action and returns the entry so the caller can
     * answer it or read its request code.
     */
    static IntentForResult nextForResult(Harness h, String action) {
        IntentForResult started = shadowOf(h.app).getNextStartedActivityForResult();
        assertNotNull(action, started);
        assertEquals(action, started.intent.getAction());
        return started;
    }

    @Test
    public void opensWithGameViewHiddenBannerAssetsAndSplash() {
        Harness h = new Harness();
        // The content view holds one layout whose children are the GL view first and the banner
        // second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) h.app.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        AdView banner = (AdView) layout.getChildAt(1);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(12345, banner.getId());
        assertEquals(Harness.WIDTH, Gdx.graphics.getWidth());

        assertTrue(h.game().getScreen() instanceof SplashScreen);
        Sprite logo = Harness.get(h.game().getScreen(), "logo");
        assertSame(Assets.atlas, logo.getTexture());
        assertEquals(844, logo.getRegionY());
        assertEquals(200, logo.getRegionWidth());
        // The logo is scaled to 40% of the screen width, which is 432 pixels.
        assertEquals(Harness.WIDTH * 0.4f, logo.getWidth(), 0.01f);
        assertEquals(43, Assets.titleLogo.getRegionHeight());
        // Two frames are drawn through the mocked GL, and they only need to finish without an
        // exception.
        h.frame();
        h.frame();
    }

    @Test
    public void splashFadesTheLogoInAndOutThenShowsTheMenu() {
        Harness h = new Harness();
        SplashScreen splash = (SplashScreen) h.game().getScreen();
        Sprite logo = Harness.get(splash, "logo");
        // alphas[i] holds the logo's alpha after i + 1 steps of 0.1 s.
        float[] alphas = new float[28];
        for (int i = 0; i < alphas.length; i++) {
            // The splash must still be current before every step, so the switch to the game screen
            // happens on the 28th step, at 2.8 s.
            assertSame(splash, h.game().getScreen());
            splash.render(0.1f);
            alphas[i] = logo.getColor().a;
        }
        // The logo is at half alpha at 0.6 s, full from 1.2 s through 1.6 s, half again at 2.2 s
        // and zero at 2.8 s.
        assertEquals(0.5f, alphas[5], 0.01f);
        assertEquals(1, alphas[11], 0);
        assertEquals(1, alphas[15], 0);
        assertEquals(0.5f, alphas[21], 0.01f);
        assertEquals(0, alphas[27], 0);
        assertTrue(h.game().getScreen() instanceof GameScreen);
        assertTrue(Gdx.input.getInputProcessor() instanceof MenuInput);
        assertTrue(h.world().isMenu());
    }

    @Test
    public void menuRatesSignsInShowsScreensAndPlays() {
        Harness h = new Harness();
        World world = h.menu();
        touch(h, RATE);
        // RATE starts a plain view intent, not one for a result.
        Intent store = shadowOf(h.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=YOUR_APP_ID", store.getDataString());

        // While signed out, SHARE and SCORES each start sign-in. The cancelled first prompt leaves
        // the user signed out, so SCORES asks again.
        touch(h, SHARE);
        IntentForResult prompt = nextForResult(h, a_2.ACTION_SIGN_IN);
        shadowOf(h.app).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        touch(h, SCORES);
        prompt = nextForResult(h, a_2.ACTION_SIGN_IN);
        shadowOf(h.app).receiveResult(prompt.intent, Activity.RESULT_OK, null);

        // Once signed in, SHARE opens the leaderboard with request code 100 and SCORES opens the
        // achievements, while the world stays in the menu.
        touch(h, SHARE);
        IntentForResult leaderboard = nextForResult(h, Games.ACTION_SHOW_LEADERBOARD);
        assertEquals(100, leaderboard.requestCode);
        assertEquals("leaderboard_top_scores", leaderboard.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        touch(h, SCORES);
        nextForResult(h, Games.ACTION_SHOW_ACHIEVEMENTS);
        assertTrue(world.isMenu());

        touch(h, PLAY);
        assertTrue(world.isReady());
    }

    @Test
    public void lifecycleReachesTheBannerAndTheSignInHelper() {
        Harness h = new Harness();
        // Both objects are read from the activity's private fields by reflection.
        AdView banner = Harness.get(h.app, "adView");
        a_2 helper = Harness.get(h.app, "gameHelper");
        h.controller.pause();
        assertTrue(banner.isPaused());
        h.controller.resume();
        assertFalse(banner.isPaused());

        // Saving a score while signed out starts sign-in. After RESULT_OK, the same save reaches
        // the client's leaderboard scores.
        h.app.saveScore(5);
        assertTrue(helper.d());
        shadowOf(h.app).receiveResult(nextForResult(h, a_2.ACTION_SIGN_IN).intent, Activity.RESULT_OK, null);
        assertTrue(helper.c());
        h.app.saveScore(5);
        assertEquals(Long.valueOf(5), helper.b().scores.get("leaderboard_top_scores"));

        // After a stop, a new start must not prompt for sign-in again.
        h.controller.pause().stop();
        assertFalse(helper.c());
        h.controller.start();
        assertNull(shadowOf(h.app).getNextStartedActivityForResult());
        assertFalse(helper.c());
        // Destroying the activity also reaches the banner.
        h.controller.resume().pause().stop().destroy();
        assertTrue(banner.isDestroyed());
    }
}
