/*
 * Walks the app the way a user does: the start screen's button opens the photo source, its camera
 * button gets a bitmap back as an activity result, and the crop screen's Done opens the editor.
 * Each step clicks a view, then next() takes the intent the activity recorded and builds the
 * target activity from it, so the steps must run in this order and each start is used once. idle()
 * runs the main looper's queued work, which scrolling and dialogs need before their views exist.
 * touch() builds multi-pointer MotionEvents for gesture tests.
 */
package com.sylevik.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.advance.R;
import com.sylevik.advance.StartActivity;

import helpers.editor.tools.StickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reaches the app's screens as a user does, from the start screen on, and touches views. */
final class Screens {
    /**
     * No instances; every member is static.
     */
    private Screens() {
    }

    /** A 160x100 picture in four coloured quarters. */
    static Bitmap picture() {
        // For example, pixel (100, 70) has x >= 80 and y >= 50, so it is yellow, while (10, 10) is
        // red.
        Bitmap picture = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, x < 80 ? (y < 50 ? Color.RED : Color.GREEN) : (y < 50 ? Color.BLUE : Color.YELLOW));
            }
        }
        return picture;
    }

    /** The picture written to a PNG file, as a gallery hands it on. */
    static Uri pictureFile(Bitmap picture) throws IOException {
        // Always the same file in the cache directory, so each call overwrites the previous
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored and the pixels read back unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the activity that the last one started, and checks that it is of that class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the oldest recorded start; when none is left it returns
        // null, and the next line then throws NullPointerException rather than failing the
        // assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the views its layout
        // creates exist when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Main2Activity openPhotoSource() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.startButton.performClick();
        return next(start, Main2Activity.class);
    }

    /** The crop screen with a photo taken by the camera. */
    static CropActivity openCrop(Bitmap photo) {
        Main2Activity source = openPhotoSource();
        source.cameraButton.performClick();
        // The camera button starts an activity for a result; replying RESULT_OK with the bitmap
        // under "data" is how a camera capture returns a thumbnail, and the source screen must
        // then start the crop screen.
        Intent request = shadowOf(source).getNextStartedActivityForResult().intent;
        shadowOf(source).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return next(source, CropActivity.class);
    }

    /** The editor with the whole photo, as the crop screen's Done hands it on. */
    static EditImageActivity openEditor(Bitmap photo) {
        CropActivity crop = openCrop(photo);
        // Done is clicked without a drag, so the crop window still covers the whole photo.
        crop.doneButton.performClick();
        return next(crop, EditImageActivity.class);
    }

    static void idle() {
        // Runs every task due on the main looper; posted work such as layout passes and showing
        // dialogs happens only then.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tile N of a strip, scrolled into view first. */
    static void tapTile(RecyclerView strip, int position) {
        // scrollToPosition only requests a layout; without idle() a tile that was off screen has
        // no bound holder and findViewHolderForAdapterPosition returns null.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the sticker dialog and returns its grid. */
    static RecyclerView openStickers(EditImageActivity editor) {
        editor.stickerLayout.performClick();
        idle();
        // Takes the most recent dialog, so it must be the sticker dialog just opened; its grid has
        // the id rc_sticker.
        return ShadowDialog.getLatestDialog().findViewById(R.id.rc_sticker);
    }

    /** Adds the first sticker of the dialog's first tab. */
    static StickerView addSticker(EditImageActivity editor) {
        tapTile(openStickers(editor), 0);
        // Lets the work posted by the tap finish before the editor's activeSticker is read.
        idle();
        return editor.activeSticker;
    }

    /** Dispatches a touch event to the view; xy holds each pointer's x and y, in view coordinates. */
    static boolean touch(View view, int action, float... xy) {
        // Two values per pointer; an odd trailing value is dropped, and pointer ids run from 0 to
        // count-1 in the order given.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, with no meta state or buttons, precision 1, device 0 and no
        // edge flags; only the source marks it as a touchscreen event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** The second finger's down or up, for two-finger gestures. */
    static int second(int action) {
        // Puts pointer index 1 into the action: ACTION_POINTER_DOWN (5) becomes 5 | 256 = 261,
        // whose masked action is 5 and whose action index is 1.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }
}
