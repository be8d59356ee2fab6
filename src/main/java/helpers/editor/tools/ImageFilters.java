/*
 * Three colour-matrix looks for an ImageView. Each is built as a ColorMatrix and set with
 * setColorFilter, which replaces the view's previous filter, so the looks never stack. In each 4x5
 * matrix a row gives one output channel (red, green, blue, alpha) as weights of the input R, G, B
 * and A, plus a constant on the 0 to 255 scale. Results are clamped to that range.
 */
package helpers.editor.tools;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The filters of EditImageActivity.applyColorFilter that live outside it. Each sets the single
 * colour filter slot of the view, with the same 4x5 row-major matrices as the cases there.
 */
public final class ImageFilters {
    private ImageFilters() {
    }

    /** Brown tones: each channel is a weighted mix of the three. */
    public static void applySepiaFilter(ImageView imageView) {
        // Only the first column acts on pure red (255, 0, 0), which becomes about (100, 89, 69).
        ColorMatrix cm_sepia = new ColorMatrix(new float[]

                {
                        .393f, .769f, .189f, 0, 0,
                        .349f, .686f, .168f, 0, 0,
                        .272f, .534f, .131f, 0, 0,
                        0, 0, 0, 1f, 0});

        imageView.setColorFilter(new ColorMatrixColorFilter(cm_sepia));
    }

    /** Red and green are damped and blue is raised. */
    public static void applyBlueFilter(ImageView imageView) {
        // The 60 in the blue row is added to every pixel, so even black gets blue 60. Pure red
        // becomes (127, 0, 60).
        ColorMatrix cm_blue = new ColorMatrix(new float[]

                {
                        .5f, 0, 0, 0, 0,
                        0, .7f, 0, 0, 0,
                        0, 0, 1.3f, 0, 60,
                        0, 0, 0, 1f, 0});

        imageView.setColorFilter(new ColorMatrixColorFilter(cm_blue));
    }

    /** Washed-out warm colours: half the saturation, lifted toward yellow. */
    public static void applyRetroFilter(ImageView imageView) {
        ColorMatrix cm_retro = new ColorMatrix();
        cm_retro.setSaturation(.5f);
        // postConcat places these scales after the saturation step, so the half saturation is
        // applied first. A grey (100, 100, 100), which saturation leaves alone, becomes (130, 115,
        // 80).
        cm_retro.postConcat(new ColorMatrix(new float[]

                {
                        .9f, 0, 0, 0, 40,
                        0, .85f, 0, 0, 30,
                        0, 0, .7f, 0, 10,
                        0, 0, 0, 1f, 0}));

        imageView.setColorFilter(new ColorMatrixColorFilter(cm_retro));
    }
}
