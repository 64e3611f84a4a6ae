package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads ad size: a width and a height in dp.
 */
public final class AdSize {
    /** The standard banner, 320 by 50. */
    public static final AdSize g = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in dp. */
    public int a() {
        return height;
    }

    /** The width in dp. */
    public int b() {
        return width;
    }
}
