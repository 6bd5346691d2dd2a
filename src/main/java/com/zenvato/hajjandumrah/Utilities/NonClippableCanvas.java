package com.zenvato.hajjandumrah.Utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A canvas over a bitmap whose clip calls leave the drawable area as it is, so nothing drawn
 * outside a view's bounds, such as Arabic marks above the first line, is cut off.
 */
public class NonClippableCanvas extends Canvas {

    public NonClippableCanvas(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        return true;
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        return true;
    }

    @Override
    public boolean clipRect(Rect rect) {
        return true;
    }

    @Override
    public boolean clipRect(RectF rect) {
        return true;
    }
}
