/*
 * Unit tests of Runner outside any application, with a mocked RoundListener recording the state
 * calls. Each test gets a new Runner from setUp and drives it with reset, launch, tap and update,
 * then checks y, rotation or the listener. A growing y means falling, while a launch lowers y.
 */
package com.brirarex.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.brirarex.helpers.Assets;
import com.brirarex.listener.RoundListener;

import org.junit.Before;
import org.junit.Test;

/** The bird's fall, ceiling, tilt, launches and the ads its crashes ask for. */
public class RunnerTest {
    private final RoundListener listener = mock(RoundListener.class);
    private Runner bird;

    @Before
    public void setUp() {
        // Gdx.input and the two sounds are static fields, so they are replaced with mocks before
        // the Runner is built.
        Gdx.input = mock(Input.class);
        Assets.flapSound = mock(Sound.class);
        Assets.screamSound = mock(Sound.class);
        bird = new Runner(33, 100, 12, 9, null, listener);
    }

    @Test
    public void fallSpeedIsCappedAndTheCeilingHolds() {
        bird.reset(0);
        // One second from y 0 ends at 225, which the test treats as the capped fall speed.
        bird.update(1);
        assertEquals(225, bird.getY(), 0.001f);
        bird.reset(-50);
        bird.update(0.1f);
        // From -50 the bird ends at -13 after 0.1 s, held at the ceiling, then moves 4.6 further
        // down in the next 0.1 s.
        assertEquals(-13, bird.getY(), 0);
        bird.update(0.1f);
        assertEquals(-13 + 4.6f, bird.getY(), 0.001f);
    }

    @Test
    public void tiltStaysBetweenItsLimits() {
        bird.launch(false);
        // After a launch, 0.3 s of updates reaches the -20 limit, and 1.5 s more reaches the 75
        // limit.
        for (int i = 0; i < 6; i++) bird.update(0.05f);
        assertEquals(-20, bird.getRotation(), 0);
        for (int i = 0; i < 30; i++) bird.update(0.05f);
        assertEquals(75, bird.getRotation(), 0);
    }

    @Test
    public void launchIsWeakerOnADownBendAndStopsOnceHit() {
        bird.launch(false);
        bird.update(0.1f);
        assertEquals(100 - 10.4f, bird.getY(), 0.001f);
        bird.reset(100);
        bird.launch(true);
        bird.update(0.1f);
        // A down-bend launch rises 8.8 in 0.1 s, against 10.4 for a normal one.
        assertEquals(100 - 8.8f, bird.getY(), 0.001f);
        assertFalse(bird.shouldntFlap());
        bird.tap();
        assertTrue(bird.shouldntFlap());
        // Once tap has set shouldntFlap, this launch has no effect, so y only falls the usual 4.6
        // from 91.2.
        bird.launch(false);
        bird.update(0.1f);
        assertEquals(100 - 8.8f + 4.6f, bird.getY(), 0.001f);
    }

    @Test
    public void everyThirdTapAsksForTheInterstitialInsteadOfTheBanner() {
        // Four rounds of one tap and two resets. The (false, true) call may arrive on another
        // thread, hence the two-second timeout, while each of the other two pairs arrives three
        // times.
        for (int i = 0; i < 4; i++) {
            bird.tap();
            bird.reset(100);
            bird.reset(100);
        }
        verify(listener, timeout(2000)).onStateChanged(false, true);
        verify(listener, times(3)).onStateChanged(true, true);
        verify(listener, times(3)).onStateChanged(true, false);
    }
}
