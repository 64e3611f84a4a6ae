/*
 * Holds a ray as a start point and a normalized direction kept in end, with equality and hashing
 * based on both vectors.
 */
package com.badlogic.gdx.math.ray;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Ray implements Serializable {
    static Vector3 tmp = new Vector3();

    public final Vector3 start = new Vector3();
    public final Vector3 end = new Vector3();

    public Ray (Vector3 start, Vector3 end) {
        super();
        this.start.set(start);
        // The direction is normalized on construction, so two rays whose directions differ only in
        // length compare equal.
        this.end.set(end).nor();
    }

    public String toString () {
        return "ray [" + start + ":" + end + "]";
    }

    @Override
    public boolean equals (Object o) {
        if (o == this) return true;
        if (o == null || o.getClass() != getClass()) return false;

        Ray that = (Ray) o;
        return (this.end.equals(that.end) && this.start.equals(that.start));
    }

    @Override
    public int hashCode () {
        // Folds end, then start, with multiplier 73, matching equals, which compares both vectors.
        int result = 73 + end.hashCode();
        result = 73 * result + start.hashCode();
        return result;
    }
}
