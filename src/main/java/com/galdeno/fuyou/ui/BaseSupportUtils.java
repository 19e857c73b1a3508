/*
 * Keeps a context and an AChartEngine XYMultipleSeriesRenderer for a line chart. The constructor
 * creates the renderer and passes it straight to the subclass's setRespectiveRender. Subclasses
 * also build a per-series renderer for a given color through getSimpleSeriesRender.
 */
package com.galdeno.fuyou.ui;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 折线图的基类：构造时建好图表渲染器，由子类设置各自的样式。
 */
public abstract class BaseSupportUtils {

    protected Context mContext;
    protected XYMultipleSeriesRenderer mXYRenderer;
    protected XYMultipleSeriesDataset mXYMultipleSeriesDataSet;

    public BaseSupportUtils(Context context) {
        this.mContext = context;
        mXYRenderer = new XYMultipleSeriesRenderer();
        // This call runs inside the base constructor, before any subclass field initializers, so
        // an override must not depend on the subclass's own fields.
        setRespectiveRender(mXYRenderer);
    }

    protected abstract void setRespectiveRender(XYMultipleSeriesRenderer simpleMultipleSeriesRenderer);

    protected abstract XYSeriesRenderer getSimpleSeriesRender(int color);
}
