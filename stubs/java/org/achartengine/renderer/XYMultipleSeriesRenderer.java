// Stand-in for the AChartEngine chart renderer: chart-wide settings, series renderers, axis
// maxima, X text labels and the Y title.
package org.achartengine.renderer;

import org.achartengine.renderer.support.SupportSeriesRender;
import org.achartengine.renderer.support.SupportYAlign;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
    private final List<SupportSeriesRender> supportRenderers = new ArrayList<SupportSeriesRender>();
    private final SortedMap<Double, String> xTextLabels = new TreeMap<Double, String>();
    private double xAxisMax;
    private double yAxisMax;
    private String yTitle;
    /**
     * Stored only, so no point markers are drawn, where AChartEngine draws markers of this size.
     */
    private float pointSize;
    private SupportYAlign supportYAlign;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public List<XYSeriesRenderer> getSeriesRenderers() {
        return seriesRenderers;
    }

    public void addSupportRenderer(SupportSeriesRender renderer) {
        supportRenderers.add(renderer);
    }

    /** A later label at the same x replaces the earlier one. */
    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public SortedMap<Double, String> getXTextLabels() {
        return xTextLabels;
    }

    public void setXAxisMax(double xAxisMax) {
        this.xAxisMax = xAxisMax;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setYAxisMax(double yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public String getYTitle() {
        return yTitle;
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    public void setSupportYAlign(SupportYAlign supportYAlign) {
        this.supportYAlign = supportYAlign;
    }
}
