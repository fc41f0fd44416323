/*
 * Declares the renderer base with its animator and viewport, empty data and highlight types, chart
 * and style interfaces, and a dp-to-pixel conversion.
 */
package unnamed;

import android.graphics.Typeface;

/** Smallest declarations that ChartRenderer needs to compile. */
abstract class BaseRenderer {
    protected ChartAnimator animator;
    protected ViewportState viewPortHandler;

    BaseRenderer(ViewportState viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }
}

class ChartAnimator {
    /**
     * Nothing in this class writes phaseX, so getPhaseX returns 1.
     */
    private float phaseX = 1f;

    float getPhaseX() {
        return phaseX;
    }
}

class ViewportState {
}

class ChartRenderData {
}

class HighlightEntry {
}

final class DisplayUnits {
    /**
     * Uses the system display density, so at density 2.0, 8 dp gives 16 pixels.
     */
    static float dpToPixels(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}

interface ChartSource {
    ChartSourceData getData();

    int getMaxVisibleCount();
}

interface ChartSourceData {
    int getEntryCount();
}

interface ValueStyle {
    Typeface getValueTypeface();

    float getValueTextSize();
}
