/*
 * Checks encodeScore against two fixed values, and checks that decodeScore reverses it for every
 * score from 0 to 15434.
 */
package com.brirarex.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The best score's check value. */
public class AssetsTest {
    @Test
    public void checkValueDecodesToEveryScoreItEncodes() {
        assertEquals(1577, Assets.encodeScore(0));
        assertEquals(4757, Assets.encodeScore(10));
        for (int score = 0; score <= 15434; score++) {
            assertEquals(score, Assets.decodeScore(Assets.encodeScore(score)));
        }
    }
}
