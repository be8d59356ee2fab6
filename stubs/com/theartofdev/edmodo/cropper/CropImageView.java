/*
 * Stand-in for the image cropping library's CropImageView, which no registry here serves. It shows
 * a bitmap fitted into the view under a crop window; the user drags a corner or an edge of the
 * window to resize it and drags inside it to move it, always within the image. getCroppedImage()
 * returns the bitmap's own pixels under the window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends a plain View, whereas the library's CropImageView is a FrameLayout holding an image view
 * and a separate crop overlay.
 */
public class CropImageView extends View {
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float touchRadius;
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final RectF startWindow = new RectF();
    private Bitmap bitmap;
    private float scale;
    private int dragged;
    private float downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    /** The bitmap's pixels under the crop window. */
    public Bitmap getCroppedImage() {
        int left = toBitmap(window.left - imageRect.left, bitmap.getWidth());
        int top = toBitmap(window.top - imageRect.top, bitmap.getHeight());
        int right = toBitmap(window.right - imageRect.left, bitmap.getWidth());
        int bottom = toBitmap(window.bottom - imageRect.top, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    private int toBitmap(float viewOffset, int size) {
        return Math.min(size, Math.max(0, Math.round(viewOffset / scale)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Fits the whole bitmap into the view, centred, and opens the window over all of it. */
    private void fitImage() {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            window.set(imageRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shadePaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shadePaint);
        canvas.drawRect(window, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = bitmap == null ? 0 : grabbed(event.getX(), event.getY());
                downX = event.getX();
                downY = event.getY();
                startWindow.set(window);
                return dragged != 0;
            case MotionEvent.ACTION_MOVE:
                drag(event.getX() - downX, event.getY() - downY);
                invalidate();
                return true;
            default:
                dragged = 0;
                return true;
        }
    }

    /** The edges within reach of the touch, or MOVE for a touch inside the window, or 0. */
    private int grabbed(float x, float y) {
        boolean alongX = x > window.left - touchRadius && x < window.right + touchRadius;
        boolean alongY = y > window.top - touchRadius && y < window.bottom + touchRadius;
        int edges = 0;
        if (alongY && Math.abs(x - window.left) < touchRadius) {
            edges |= LEFT;
        } else if (alongY && Math.abs(x - window.right) < touchRadius) {
            edges |= RIGHT;
        }
        if (alongX && Math.abs(y - window.top) < touchRadius) {
            edges |= TOP;
        } else if (alongX && Math.abs(y - window.bottom) < touchRadius) {
            edges |= BOTTOM;
        }
        if (edges == 0 && window.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Moves or resizes the window by the finger's travel since the touch began, within the image. */
    private void drag(float dx, float dy) {
        float minSize = Math.min(3 * touchRadius, Math.min(imageRect.width(), imageRect.height()));
        if (dragged == MOVE) {
            float left = clamp(startWindow.left + dx, imageRect.left, imageRect.right - startWindow.width());
            float top = clamp(startWindow.top + dy, imageRect.top, imageRect.bottom - startWindow.height());
            window.set(left, top, left + startWindow.width(), top + startWindow.height());
            return;
        }
        if ((dragged & LEFT) != 0) {
            window.left = clamp(startWindow.left + dx, imageRect.left, startWindow.right - minSize);
        }
        if ((dragged & RIGHT) != 0) {
            window.right = clamp(startWindow.right + dx, startWindow.left + minSize, imageRect.right);
        }
        if ((dragged & TOP) != 0) {
            window.top = clamp(startWindow.top + dy, imageRect.top, startWindow.bottom - minSize);
        }
        if ((dragged & BOTTOM) != 0) {
            window.bottom = clamp(startWindow.bottom + dy, startWindow.top + minSize, imageRect.bottom);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
