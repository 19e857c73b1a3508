/*
 * Holds one chart series: a colour, a display name and an ordered list of points. Each point pairs
 * a text label for x with a numeric y. Fields have plain getters and setters with no checks, and
 * locationList stays null until it is set.
 */
package com.galdeno.fuyou.bean;

import java.util.ArrayList;

/**
 * 折线图的一条曲线：颜色、名称和各点（x为测量时间标签，y为数值）。
 */
public class AChartBean {
    private int color;
    private String name;
    private ArrayList<Location> locationList;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Location> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<Location> locationList) {
        this.locationList = locationList;
    }

    /**
     * x is kept as text, so nothing here can sort or scale points by x. The list order is the only
     * order the points carry.
     */
    public static class Location {
        private String x;
        private double y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
