/*
 * Drives CropActivity's crop view with down, move and up touches. On Done it compares the
 * handed-over pixels with the same region cut from the picture. Screen coordinates are twice the
 * image's, so every drag distance halves when read as image pixels.
 */
package com.sylevik.advance.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.sylevik.advance.activity.Screens.touch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The 160x100 picture fills the crop view's 320 pixel width at scale 2, centred vertically, and
 * the crop window starts over all of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    private final Bitmap picture = Screens.picture();

    private static void drag(CropActivity crop, float x, float y, float toX, float toY) {
        touch(CropActivity.cropView, ACTION_DOWN, x, y);
        touch(CropActivity.cropView, ACTION_MOVE, toX, toY);
        touch(CropActivity.cropView, ACTION_UP, toX, toY);
    }

    private static void assertCropped(CropActivity crop, Bitmap picture, int x, int y, int w, int h) {
        crop.doneButton.performClick();
        assertTrue(Bitmap.createBitmap(picture, x, y, w, h).sameAs(CropActivity.croppedBitmap));
        Screens.next(crop, EditImageActivity.class);
    }

    @Test
    public void doneHandsTheEditorThePixelsUnderTheWindow() {
        CropActivity crop = Screens.openCrop(picture);
        // top is the screen row of the picture's top edge, since the 200 pixel tall image is
        // centred in the view.
        float top = (CropActivity.cropView.getHeight() - 200) / 2f;
        assertCropped(crop, picture, 0, 0, 160, 100);

        // Dragging the top-left corner by (40, 20) screen pixels moves it by (20, 10) image
        // pixels, leaving a 140x90 window.
        drag(crop, 0, top, 40, top + 20);
        assertCropped(crop, picture, 20, 10, 140, 90);

        // moved up and left past the image, the window stops at its corner
        drag(crop, 200, top + 120, 100, top);
        // The drag starts at (200, top + 120), inside the window, and moves by (-100, -120), which
        // is (-50, -60) image pixels. From (20, 10) the window would reach (-30, -50); it is held
        // at (0, 0) and keeps its 140x90 size.
        assertCropped(crop, picture, 0, 0, 140, 90);
    }

    @Test
    public void edgesResizeWithinTheImageAndKeepAMinimumSize() {
        CropActivity crop = Screens.openCrop(picture);
        float top = (CropActivity.cropView.getHeight() - 200) / 2f;
        // The right edge pulled 50 pixels beyond the image stays at width 160. The bottom edge
        // pulled up by 100 screen pixels leaves 50 image rows.
        drag(crop, 320, top + 100, 370, top + 100);
        drag(crop, 160, top + 200, 160, top + 100);
        assertCropped(crop, picture, 0, 0, 160, 50);

        // the left edge dragged past the right one stops 72 pixels (3 touch radii) short of it
        drag(crop, 0, top + 50, 400, top + 50);
        // 72 screen pixels are 36 image pixels, so the left edge stops at 160 - 36 = 124.
        assertCropped(crop, picture, 124, 0, 36, 50);

        // top + 150 is now below the 50 row window, so a down there is not consumed.
        assertFalse(touch(CropActivity.cropView, ACTION_DOWN, 200, top + 150));
    }
}
