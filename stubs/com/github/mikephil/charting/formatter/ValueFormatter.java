// Stand-in for MPAndroidChart's ValueFormatter (not served by a reachable registry).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
