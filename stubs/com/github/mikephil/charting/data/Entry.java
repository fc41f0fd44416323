// Stand-in for MPAndroidChart's Entry (not served by a reachable registry): one x/y point.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
