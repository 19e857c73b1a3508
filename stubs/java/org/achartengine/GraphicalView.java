// Stand-in for the AChartEngine chart renderer: a line chart view. Each series is a polyline in
// its renderer's colour, scaled from 0 to the renderer's axis maxima, with the X text labels
// under the axis and the Y title above it.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.List;
import java.util.Map;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = 12 * getResources().getDisplayMetrics().density;
        float left = text * 3;
        float top = text * 2;
        float right = getWidth() - text;
        float bottom = getHeight() - text * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        // A maximum left at 0 or below is taken as 1, where AChartEngine fits an axis with no set
        // maximum to the series' own data.
        double maxX = renderer.getXAxisMax() > 0 ? renderer.getXAxisMax() : 1;
        double maxY = renderer.getYAxisMax() > 0 ? renderer.getYAxisMax() : 1;

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        paint.setTextSize(text);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float x = left + (float) (label.getKey() / maxX) * (right - left);
            canvas.drawText(String.valueOf(label.getValue()), x, bottom + text * 1.5f, paint);
        }
        if (renderer.getYTitle() != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(renderer.getYTitle(), left, top - text / 2, paint);
        }

        List<XYSeriesRenderer> seriesRenderers = renderer.getSeriesRenderers();
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < dataset.getSeries().size(); i++) {
            XYSeries series = dataset.getSeries().get(i);
            XYSeriesRenderer r = i < seriesRenderers.size() ? seriesRenderers.get(i) : null;
            paint.setColor(r != null ? r.getColor() : Color.BLACK);
            paint.setStrokeWidth(r != null ? r.getLineWidth() : 1);
            Path path = new Path();
            for (int k = 0; k < series.getItemCount(); k++) {
                float x = left + (float) (series.getX(k) / maxX) * (right - left);
                float y = bottom - (float) (series.getY(k) / maxY) * (bottom - top);
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
