/*
 * Builds an AChartEngine line chart view from a list of AChartBean series, writing into the
 * inherited renderer and a new dataset on each call. Each bean becomes one XYSeries plotted at its
 * list indexes, with the bean's X values shown only as text labels at those indexes. Axis maxima
 * come from the longest series and the largest Y value. setyTitle and getView write into the same
 * renderer state.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.galdeno.fuyou.bean.AChartBean;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.support.SupportSeriesRender;
import org.achartengine.renderer.support.SupportYAlign;

public class AChartView extends BaseSupportUtils {

    public AChartView(Context context) {
        super(context);
        this.context = context;
    }

    Context context;

    @Override
    protected void setRespectiveRender(XYMultipleSeriesRenderer simpleMultipleSeriesRenderer) {
        simpleMultipleSeriesRenderer.setPointSize(8f);
        simpleMultipleSeriesRenderer.setSupportYAlign(SupportYAlign.TOP);
    }

    String yTitle;

    public String getyTitle() {
        return yTitle;
    }

    public void setyTitle(String yTitle) {
        // Pushes the title to the renderer at once, so it takes effect in views built from that
        // renderer afterwards.
        this.yTitle = yTitle;
        mXYRenderer.setYTitle(this.yTitle);
    }

    public View getView(ArrayList<AChartBean> seriesBeans) {
        // Both maxima start at 0, so an empty list leaves them at 0, and all-negative Y values
        // still give a Y maximum of 0.
        int mAxisMaxX = 0;
        double mAxisMaxY = 0;
        mXYMultipleSeriesDataSet = new XYMultipleSeriesDataset();
        for (int i = 0; i < seriesBeans.size(); i++) {
            SupportSeriesRender seriesRender = new SupportSeriesRender();
            seriesRender.setClickPointColor(Color.BLUE);
            seriesRender.setColorLevelValid(false);
            mXYRenderer.addSupportRenderer(seriesRender);
            AChartBean aChartBean = seriesBeans.get(i);
            XYSeriesRenderer xySeriesRenderer = getSimpleSeriesRender(aChartBean.getColor());
            // Series renderers are added in the same order as series, so the i-th renderer draws
            // the i-th series.
            mXYRenderer.addSeriesRenderer(xySeriesRenderer);
            XYSeries xySeries = new XYSeries(aChartBean.getName());
            ArrayList<AChartBean.Location> locations = aChartBean.getLocationList();
            // The X axis spans the longest series: series of 5 and 12 points give an X maximum of
            // 12.
            if (locations.size() > mAxisMaxX)
                mAxisMaxX = locations.size();
            for (int j = 0; j < locations.size(); j++) {
                AChartBean.Location location = locations.get(j);
                if (location.getY() > mAxisMaxY) {
                    mAxisMaxY = location.getY();
                }
                // X is the point's index; the bean's X value becomes only the label text at that
                // index.
                xySeries.add(j, location.getY());
                mXYRenderer.addXTextLabel(j, location.getX());
            }
            mXYMultipleSeriesDataSet.addSeries(xySeries);
        }
        mXYRenderer.setXAxisMax(mAxisMaxX);
        // Adds 25% headroom: a max Y of 37 gives 46.25, one of 3 gives 3.75.
        mXYRenderer.setYAxisMax(mAxisMaxY / 4 * 5);
        return ChartFactory.getSupportLineChartView(mContext, mXYMultipleSeriesDataSet, mXYRenderer);
    }

    @Override
    protected XYSeriesRenderer getSimpleSeriesRender(int color) {
        XYSeriesRenderer r = new XYSeriesRenderer();
        r.setPointStyle(PointStyle.CIRCLE_POINT);
        r.setColor(color);
        r.setInnerCircleColor(color);
        r.setFillPoints(true);
        r.setDisplayChartValues(false);
        r.setLineWidth(3f);
        return r;
    }
}
