package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Base for chart renderers. Owns the shared paints and data, and leaves buffers and all drawing to
 * subclasses.
 */
public abstract class ChartRenderer extends BaseRenderer
{
    /// <summary>
    /// main paint object used for rendering
    /// </summary>
    public Paint renderPaint;

    /// <summary>
    /// paint for drawing values (text representing values of chart
    /// entries)
    /// </summary>
    public Paint valuePaint;

    /// <summary>
    /// paint used for highlighting values
    /// </summary>
    public Paint highlightPaint;

    /// <summary>
    /// paint created with dithering enabled
    /// </summary>
    public Paint drawPaint;

    public ChartRenderData data;

    public ChartRenderer(ChartRenderData data, ViewportState viewPortHandler)
    {
        super(viewPortHandler);
        this.data = data;

        this.renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.renderPaint.setStyle(Paint.Style.FILL);

        this.drawPaint = new Paint(Paint.DITHER_FLAG);

        this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.valuePaint.setColor(Color.rgb(63, 63, 63));
        this.valuePaint.setTextAlign(Paint.Align.CENTER);
        // This is the default size, 9 dp converted to pixels for the screen density.
        // applyValueTextStyle replaces it.
        this.valuePaint.setTextSize(DisplayUnits.dpToPixels(9f));

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setStrokeWidth(2f);
        this.highlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /// <summary>
    /// Returns true if the DataSet values should be drawn, false if not.
    /// </summary>
    public boolean isWithinAnimationBounds(ChartSource set)
    {
        // Entry count is compared against max visible count scaled by animation phase X. With max
        // 100 and phaseX 0.5 the limit is 50, so 60 entries gives false. The test is strict, so 50
        // entries also gives false.
        return set.getData().getEntryCount() < (set.getMaxVisibleCount() * animator.getPhaseX());
    }

    /// <summary>
    /// Sets the Typeface and text-size to the value paints according to the
    /// styles passed in.
    /// </summary>
    public void applyValueTextStyle(ValueStyle style)
    {
        // Overrides the 9 dp default set in the constructor.
        valuePaint.setTypeface(style.getValueTypeface());
        valuePaint.setTextSize(style.getValueTextSize());
    }

    /// <summary>
    /// Initializes the buffers used for rendering.
    /// </summary>
    public abstract void initBuffers();

    /// <summary>
    /// Draws the actual data.
    /// </summary>
    /// <param name="c">Canvas used for drawing</param>
    public abstract void drawData(Canvas c);

    /// <summary>
    /// Draws the values of the chart.
    /// </summary>
    public abstract void drawValues(Canvas c);

    /// <summary>
    /// Draws additional elements.
    /// </summary>
    public abstract void drawExtras(Canvas c);

    /// <summary>
    /// Draws all the values that are currently set as highlighted.
    /// </summary>
    public abstract void drawHighlighted(Canvas c, HighlightEntry[] indices);
};
