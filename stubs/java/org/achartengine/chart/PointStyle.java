// Stand-in for the AChartEngine chart renderer: point marker styles.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE_POINT
}
