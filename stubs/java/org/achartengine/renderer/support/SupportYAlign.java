// Stand-in for the AChartEngine chart renderer: where Y labels sit.
package org.achartengine.renderer.support;

public enum SupportYAlign {
    TOP
}
