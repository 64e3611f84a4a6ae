/*
 * Checks that Ray equality and hashing ignore the direction's length. Directions (2,0,0) and
 * (5,0,0) from the same origin compare equal and hash alike, while a different origin or direction
 * does not.
 */
package com.badlogic.gdx.math.ray;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class RayTest {
    @Test
    public void raysAreEqualAfterNormalisingWithEqualHashes() {
        Ray ray = new Ray(new Vector3(1, 2, 3), new Vector3(2, 0, 0));
        Ray longer = new Ray(new Vector3(1, 2, 3), new Vector3(5, 0, 0));
        assertEquals(ray, longer);
        assertEquals(ray.hashCode(), longer.hashCode());
        assertNotEquals(ray, new Ray(new Vector3(0, 2, 3), new Vector3(5, 0, 0)));
        assertNotEquals(ray, new Ray(new Vector3(1, 2, 3), new Vector3(0, 5, 0)));
    }
}
