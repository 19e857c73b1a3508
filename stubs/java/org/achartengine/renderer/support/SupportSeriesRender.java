// Stand-in for the AChartEngine chart renderer: touch-highlight settings of a series (stored only).
package org.achartengine.renderer.support;

public class SupportSeriesRender {

    private int clickPointColor;
    private boolean colorLevelValid;

    public void setClickPointColor(int clickPointColor) {
        this.clickPointColor = clickPointColor;
    }

    public void setColorLevelValid(boolean colorLevelValid) {
        this.colorLevelValid = colorLevelValid;
    }
}
