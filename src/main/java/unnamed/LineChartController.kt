/*
 * Drives a LineChart as a scrolling line of recent values. The constructor stores the chart,
 * colour and label, then styles the chart once: zooming, axes, description and legend are turned
 * off, and ten zero points are seeded. Each addEntry appends a point, trims the list to the newest
 * 30, rebuilds the data set and scrolls to the newest x. labels grows by one per point and is
 * never trimmed, so its size gives rising x positions while entries holds only the window.
 */
package unnamed

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

class LineChartController {

    private var chart: LineChart;
    /**
     * Points currently plotted, capped at 30 by addEntry.
     */
    private val entries = ArrayList<Entry>();
    /**
     * Holds one empty label per point ever added. Its size is the x value of the newest point, so
     * x keeps increasing after old entries are dropped.
     */
    private val labels = mutableListOf<String>();
    private val colorString: String;
    private val label: String;

    constructor(chart: LineChart, colorString: String, label: String) {
        this.chart = chart;
        this.colorString = colorString;
        this.label = label;
        setupChart();
    }

    private fun createDataSet(entries: List<Entry>, colorString: String, label: String): LineDataSet {
        val dataSet = LineDataSet(entries, label);
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        dataSet.setColor(Color.parseColor(colorString));
        dataSet.setDrawCircles(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f);
        return dataSet;
    }

    /**
     * Maps an x value to labels at that index. An index outside the list gives an empty string.
     */
    private val formatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt();
            if (index < labels.size && index > -1) {
                return labels.get(index);
            } else return ""
        }
    }

    private fun setupChart() {
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);
        val description = Description();
        description.setEnabled(false);
        chart.setDescription(description);
        val rightAxis = chart.getAxisRight();
        val leftAxis = chart.getAxisLeft();
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(false);
        val x = chart.getXAxis();
        x.setTextColor(Color.parseColor("#333333"));
        x.setTextSize(11f);
        x.setAxisMinimum(0f);
        x.setDrawGridLines(false);
        x.setDrawAxisLine(false);
        x.setDrawLabels(false);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularity(1f);
        x.setValueFormatter(formatter);
        x.setGranularityEnabled(true);
        x.setDrawLabels(false);
        val l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // start with ten empty points
        for (i in 1 .. 10) {
            labels.add("");
            // The x value is read after the add, so the first point sits at x 1, not 0.
            val entry = Entry(labels.size.toFloat(), 0f);
            entries.add(entry);
        }
        // create a data set and set it on the chart
        val set = createDataSet(entries, colorString, label);
        val data = LineData();
        data.addDataSet(set);
        chart.setData(data);
        chart.animateX(300);
        chart.setNoDataText("No Data");
        chart.setExtraOffsets(3f, 5f, 3f, 5f);
        chart.invalidate()
    }

    /**
     * Concurrent calls run one at a time on this controller's lists.
     */
    @Synchronized
    fun addEntry(value: Float) {
        labels.add("");
        // Example: the first call after setup makes labels.size 11, so the new point is at x 11.
        val entry = Entry(labels.size.toFloat(), value);
        entries.add(entry);
        // keep at most 30 points
        if (entries.size > 30) {
            entries.removeAt(0);
        }
        // create a data set and set it on the chart
        val set = createDataSet(entries, colorString, label);
        val data = LineData();
        data.addDataSet(set);
        chart.setData(data);
        chart.notifyDataSetChanged();
        // The visible window is limited to 30 x units to match the cap. The view then animates
        // over 300 ms toward the newest x.
        chart.setVisibleXRangeMaximum(30f);
        chart.moveViewToAnimated(labels.size.toFloat(), 0f, YAxis.AxisDependency.RIGHT, 300);
    }
}
