// Stand-in for xUtils' BitmapSize: the largest width and height an image is decoded at.
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
