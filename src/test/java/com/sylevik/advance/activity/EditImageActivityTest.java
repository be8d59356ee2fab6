/*
 * Robolectric tests of the photo editor, each starting from a fresh editor opened on the same test
 * picture. They cover the filter strip's colour cases, the overlay strips, the brightness and
 * smoke tints, the sticker dialog and sticker touches, rotate and flip, photo gestures, and
 * activity results replacing the photo. Colours are checked by drawing the photo view into a
 * bitmap and sampling one pixel. Overlays are checked by comparing the preview's bitmap with a
 * decoded drawable.
 */
package com.sylevik.advance.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static com.sylevik.advance.activity.Screens.second;
import static com.sylevik.advance.activity.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.advance.R;

import helpers.editor.tools.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaStoreImages.class)
public class EditImageActivityTest {
    private final Bitmap picture = Screens.picture();
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own picture and
     * editor.
     */
    private final EditImageActivity editor = Screens.openEditor(picture);

    /** The colour that the photo shows, as drawn, in the middle of its red quarter. */
    private int redQuarter() {
        // The bitmap takes the view's laid-out size, and drawing into it applies the view's colour
        // filter, which the filter test needs to see.
        Bitmap shot = Bitmap.createBitmap(editor.cropView.getWidth(), editor.cropView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.cropView.draw(new Canvas(shot));
        // 40 pixels up and left of centre lands inside the red quarter, away from its edges.
        return shot.getPixel(shot.getWidth() / 2 - 40, shot.getHeight() / 2 - 40);
    }

    private static Bitmap photoOf(EditImageActivity editor) {
        // Fails with a ClassCastException if the photo view holds any other type of drawable.
        return ((BitmapDrawable) editor.cropView.getDrawable()).getBitmap();
    }

    private boolean shows(int drawable) {
        // sameAs compares size, config and pixels, so the drawable must decode to exactly what
        // previewView shows.
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), drawable);
        return ((BitmapDrawable) editor.previewView.getDrawable()).getBitmap().sameAs(expected);
    }

    @Test
    public void filterTileAppliesItsCase() {
        // Opening the glare strip first shows that opening filters hides the other strip.
        editor.glareLayout.performClick();
        editor.filterLayout.performClick();
        assertEquals(View.VISIBLE, editor.filterRecycler.getVisibility());
        assertEquals(View.GONE, editor.glareRecycler.getVisibility());
        assertEquals(19, editor.filterRecycler.getAdapter().getItemCount());
        // Before any tile is tapped, the red quarter still draws pure red.
        assertEquals(Color.RED, redQuarter());

        Screens.tapTile(editor.filterRecycler, 1);
        int grey = redQuarter();
        // Tile 1 must give equal channels, a grey, darker than 100.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && Color.red(grey) < 100);
        Screens.tapTile(editor.filterRecycler, 2);
        int sepia = redQuarter();
        Screens.tapTile(editor.filterRecycler, 4);
        int blue = redQuarter();
        Screens.tapTile(editor.filterRecycler, 5);
        int retro = redQuarter();
        // The sepia matrix in ImageFilters turns pure red into about (100, 89, 69), and the blue
        // one into (127, 0, 60). The set must hold four colours, so no tile may leave red as it is
        // or match another.
        assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(Color.RED, sepia, blue, retro)).size());

        // A second click on the same button hides the strip.
        editor.filterLayout.performClick();
        assertEquals(View.GONE, editor.filterRecycler.getVisibility());
    }

    @Test
    public void overlayTilesShowOverThePhoto() {
        editor.glareLayout.performClick();
        assertEquals(6, editor.glareRecycler.getAdapter().getItemCount());
        // Tile indices start at 0 while the drawables are numbered from 1. So index 2 is glare3,
        // and index 28 of the 29 effects is pixel_29.
        Screens.tapTile(editor.glareRecycler, 2);
        assertTrue(shows(R.drawable.glare3));

        editor.threeDLayout.performClick();
        assertEquals(View.GONE, editor.glareRecycler.getVisibility());
        assertEquals(29, editor.effectRecycler.getAdapter().getItemCount());
        Screens.tapTile(editor.effectRecycler, 28);
        assertTrue(shows(R.drawable.pixel_29));

        editor.smokeLayout.performClick();
        assertEquals(View.VISIBLE, editor.frameRecycler.getVisibility());
        assertEquals(21, editor.frameRecycler.getAdapter().getItemCount());
        // In the frame strip index 11 shows ef1, so that strip's order does not follow the
        // drawable numbers.
        Screens.tapTile(editor.frameRecycler, 11);
        assertTrue(shows(R.drawable.ef1));
        // The overlay sits in the sticker frame, the same parent as the stickers.
        assertSame(editor.stickerFrame, editor.previewView.getParent());
    }

    @Test
    public void brightnessAndSmokeBarsTintThePhoto() {
        editor.brightnessLayout.performClick();
        assertEquals(View.VISIBLE, editor.brightnessSeekBar.getVisibility());
        // The bar opens at 125, where the photo already carries a white tint of alpha 63 drawn
        // over it.
        assertEquals(125, editor.brightnessSeekBar.getProgress());
        assertEquals(new PorterDuffColorFilter(Color.argb(63, 255, 255, 255), PorterDuff.Mode.SRC_OVER), editor.cropView.getColorFilter());
        // At 150 the white's alpha becomes 127. PorterDuffColorFilter compares by colour and mode.
        editor.brightnessSeekBar.setProgress(150);
        PorterDuffColorFilter brighter = new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        assertEquals(brighter, editor.cropView.getColorFilter());
        // hiding the bar keeps the chosen value
        editor.brightnessLayout.performClick();
        assertEquals(150, editor.brightnessSeekBar.getProgress());
        assertEquals(brighter, editor.cropView.getColorFilter());

        editor.smokeLayout.performClick();
        assertEquals(View.GONE, editor.brightnessSeekBar.getVisibility());
        assertEquals(View.VISIBLE, editor.smokeSeekBar.getVisibility());
        assertEquals(200, editor.smokeSeekBar.getMax());
        // Opening smoke hides the brightness bar and puts back the alpha 63 white tint in place of
        // the brighter one.
        assertEquals(new PorterDuffColorFilter(Color.argb(63, 255, 255, 255), PorterDuff.Mode.SRC_OVER), editor.cropView.getColorFilter());
        editor.smokeSeekBar.setProgress(50);
        // Smoke at 50 of 200 gives black of alpha 127, drawn only where the photo has pixels
        // (SRC_ATOP).
        PorterDuffColorFilter smoky = new PorterDuffColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        assertEquals(smoky, editor.cropView.getColorFilter());
        editor.smokeLayout.performClick();
        assertEquals(View.GONE, editor.smokeSeekBar.getVisibility());
        assertEquals(smoky, editor.cropView.getColorFilter());
    }

    @Test
    public void stickerDialogTabsAndTapAddsASticker() {
        RecyclerView grid = Screens.openStickers(editor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The grid has four columns and starts on the smiley set. Each tab swaps in an adapter
        // sized to its id array.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(editor.smileyIds.length, grid.getAdapter().getItemCount());
        dialog.findViewById(R.id.stckerimage2).performClick();
        assertEquals(editor.loveIds.length, grid.getAdapter().getItemCount());
        dialog.findViewById(R.id.stckerimage4).performClick();
        assertEquals(editor.doodleIds.length, grid.getAdapter().getItemCount());
        dialog.findViewById(R.id.stckerimage6).performClick();
        assertEquals(editor.fxIds.length, grid.getAdapter().getItemCount());
        dialog.findViewById(R.id.arrowback3).performClick();
        // The back arrow closes the dialog.
        assertFalse(dialog.isShowing());

        StickerView sticker = Screens.addSticker(editor);
        // Adding a sticker closes the dialog and puts the view both in the frame and in the list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertSame(editor.stickerFrame, sticker.getParent());
        assertTrue(editor.stickerViews.contains(sticker));
        // the next editor starts with no stickers, and holds none of this one's views
        EditImageActivity next = Screens.openEditor(picture);
        assertTrue(next.stickerViews.isEmpty());
        // The frames differ as well, so each editor has its own list and frame.
        assertNotEquals(editor.stickerFrame, next.stickerFrame);
    }

    /**
     * Two 64 pixel stickers start in the middle of the frame, the newer on top and in edit. A touch
     * on a sticker's top-left corner (here at 2x scale) deletes it only in edit; out of edit it
     * selects it.
     */
    @Test
    public void stickersAreSelectedMovedScaledAndDeletedByTouch() {
        FrameLayout frame = editor.stickerFrame;
        StickerView first = Screens.addSticker(editor);
        StickerView second = Screens.addSticker(editor);
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;

        // The down at the centre reaches the newer sticker, which lies on top, and the 100 pixel
        // move becomes its translation.
        touch(frame, ACTION_DOWN, x, y);
        touch(frame, ACTION_MOVE, x + 100, y);
        touch(frame, ACTION_UP, x + 100, y);
        assertEquals(100f, second.getTranslationX(), 0.01);
        // The newer sticker has moved 100 pixels right, so the centre is now outside its 64 pixel
        // rectangle. It declines the down, and the older sticker beneath takes it as a select.
        touch(frame, ACTION_DOWN, x, y);
        touch(frame, ACTION_UP, x, y);
        assertSame(first, editor.activeSticker);

        touch(frame, ACTION_DOWN, x - 10, y);
        // Two fingers 20 pixels apart spread to 40, doubling the older sticker's scale. A
        // two-finger move changes no translation, so it stays 0.
        touch(frame, second(ACTION_POINTER_DOWN), x - 10, y, x + 10, y);
        touch(frame, ACTION_MOVE, x - 20, y, x + 20, y);
        touch(frame, second(ACTION_POINTER_UP), x - 20, y, x + 20, y);
        touch(frame, ACTION_UP, x - 20, y);
        assertEquals(2f, first.getScaleX(), 0.01);
        assertEquals(0f, first.getTranslationX(), 0.01);

        // a touch beside the stickers reaches the preview, which ends edit mode
        touch(frame, ACTION_DOWN, 5, 5);
        touch(frame, ACTION_UP, 5, 5);
        // At scale 2 about its middle, the 64 pixel sticker's top-left corner is at (x - 64, y -
        // 64). Out of edit, this first corner touch only selects the sticker, so it stays in the
        // frame. The same touch again, now in edit, deletes it and leaves the newer sticker
        // untouched.
        touch(frame, ACTION_DOWN, x - 64, y - 64);
        touch(frame, ACTION_UP, x - 64, y - 64);
        assertSame(frame, first.getParent());
        touch(frame, ACTION_DOWN, x - 64, y - 64);
        assertNotEquals(frame, first.getParent());
        assertFalse(editor.stickerViews.contains(first));
        assertSame(frame, second.getParent());
    }

    @Test
    public void rotateFlipDragAndPinchThePhoto() {
        editor.orientationLayout.performClick();
        editor.orientationLayout.performClick();
        // Two clicks give 180 degrees, 90 per click.
        assertEquals(180f, editor.cropView.getRotation(), 0);

        // The flip mirrors the photo's bitmap left to right: column x takes the picture's column
        // 159 - x.
        editor.flipLayout.performClick();
        Bitmap flipped = photoOf(editor);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 100; y++) {
                assertEquals(picture.getPixel(159 - x, y), flipped.getPixel(x, y));
            }
        }

        View photo = editor.cropView;
        // A drag from (100, 100) to (130, 90) translates the photo by (30, -10).
        touch(photo, ACTION_DOWN, 100, 100);
        touch(photo, ACTION_MOVE, 130, 90);
        assertEquals(30f, photo.getTranslationX(), 0.01);
        assertEquals(-10f, photo.getTranslationY(), 0.01);
        // The second finger goes down 40 pixels from the first. Spreading them to 80 doubles both
        // scales and leaves the translation as it was.
        touch(photo, second(ACTION_POINTER_DOWN), 130, 90, 170, 90);
        touch(photo, ACTION_MOVE, 110, 90, 190, 90);
        assertEquals(2f, photo.getScaleX(), 0.01);
        assertEquals(2f, photo.getScaleY(), 0.01);
        // the first finger lifts: the second one drags on from where it is, with no jump
        touch(photo, ACTION_POINTER_UP, 110, 90, 190, 90);
        // The remaining finger at (190, 90) is the start point, so moving it to (200, 95) adds
        // (10, 5) to (30, -10).
        touch(photo, ACTION_MOVE, 200, 95);
        assertEquals(40f, photo.getTranslationX(), 0.01);
        assertEquals(-5f, photo.getTranslationY(), 0.01);
    }

    @Test
    public void resultsReplaceThePhoto() throws Exception {
        Bitmap camera = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // Request 2 with RESULT_OK takes the bitmap in the data extra as the photo itself, the
        // same object.
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", camera));
        assertSame(camera, photoOf(editor));
        // A cancelled result, and request code 101 with no data, leave the photo as it was.
        editor.onActivityResult(2, Activity.RESULT_CANCELED, new Intent().putExtra("data", picture));
        editor.onActivityResult(101, Activity.RESULT_OK, null);
        assertSame(camera, photoOf(editor));

        // Request 1 decodes the image at the returned Uri, giving equal pixels rather than the
        // same object.
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Screens.pictureFile(picture)));
        assertTrue(picture.sameAs(photoOf(editor)));
    }
}
