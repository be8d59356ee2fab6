/*
 * Drives the editor's Save button and the share screen it opens, under Robolectric with native
 * graphics so that bitmaps hold real pixels. Every test starts from an editor reached through the
 * app's screens with the four-quarter test picture. save() taps filter tile 1, adds the first
 * sticker, clicks Save and reads the static EditImageActivity.savedImagePath. The checks cover the
 * toast, folder, file name, media scan, the JPEG's size and pixels, and the share screen started
 * for a result; one test blocks the folder so the write fails.
 */
package com.sylevik.advance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.FrameLayout;

import com.sylevik.advance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    /**
     * JUnit builds a new SaveTest for each test method, so every test gets its own editor, reached
     * from the start screen through photo source, camera and crop.
     */
    private final EditImageActivity editor = Screens.openEditor(Screens.picture());

    /**
     * JPEG compression shifts colours slightly, so each of red, green and blue may differ by at
     * most 11, and alpha is ignored; against rgb(54,54,54), rgb(60,50,43) passes while
     * rgb(66,54,54) fails, as 12 is not below 12.
     */
    private static void assertColour(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** Greys the photo and puts the first smiley in the middle, then saves. */
    private File save() {
        editor.filterLayout.performClick();
        Screens.tapTile(editor.filterRecycler, 1);
        Screens.addSticker(editor);

        editor.saveView.performClick();
        // The path is read straight after the click, so the save must finish and set the static
        // field before performClick returns.
        return new File(EditImageActivity.savedImagePath);
    }

    @Test
    public void saveWritesTheFrameAsJpegAndOpensTheShareScreen() {
        File saved = save();
        assertEquals("saved Image", ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Editor Master"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        FrameLayout frame = editor.stickerFrame;
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG takes the size of stickerFrame, not of the 160x100 source picture, so what is
        // saved is the frame as laid out.
        assertEquals(frame.getWidth(), jpeg.getWidth());
        assertEquals(frame.getHeight(), jpeg.getHeight());
        int x = frame.getWidth() / 2;
        int y = frame.getHeight() / 2;
        Bitmap smiley = BitmapFactory.decodeResource(editor.getResources(), R.drawable.smiley1);
        // The sticker sits in the middle, so the frame's centre must match the smiley resource's
        // pixel at (32, 32) within the tolerance.
        assertColour(smiley.getPixel(32, 32), jpeg.getPixel(x, y));
        // A point 60 px left of and 30 px above the centre is expected to lie off the sticker, on
        // the filtered photo, and must be a grey near rgb(54,54,54).
        assertColour(Color.rgb(54, 54, 54), jpeg.getPixel(x - 60, y - 30));

        // Save must start the share screen for a result with request code 101; this takes the
        // oldest such start not yet taken.
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Save_share_Activity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(101, share.requestCode);
    }

    @Test
    public void failedWriteOpensNoShareScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor Master");
        // createNewFile needs the parent folder to exist; the assertTrue also fails the test if
        // the name is already taken, since createNewFile then returns false.
        folder.getParentFile().mkdirs();
        // a file where the folder should be, so the JPEG can't be written
        assertTrue(folder.createNewFile());
        // Drops the starts left over from reaching the editor, so the null check below sees only
        // what the failed save started.
        shadowOf(editor).clearNextStartedActivities();
        save();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void cancelGoesBackToThePhotoSource() {
        editor.cancelView.performClick();
        // Cancel must start Main2Activity; Screens.next asserts the class.
        Screens.next(editor, Main2Activity.class);
    }

    @Test
    public void shareScreenPreviewsTheFileAndNavigates() {
        save();
        Save_share_Activity share = Screens.next(editor, Save_share_Activity.class);
        Drawable preview = share.previewImage.getDrawable();
        // The preview's intrinsic size must equal the frame's, which the first test shows is also
        // the saved JPEG's size.
        assertEquals(editor.stickerFrame.getWidth(), preview.getIntrinsicWidth());
        assertEquals(editor.stickerFrame.getHeight(), preview.getIntrinsicHeight());

        // Screens.next takes each click's start before the next click, so the checks stay paired:
        // home and try-effect lead to Main2Activity, back leads to EditImageActivity.
        share.backHomeButton.performClick();
        Screens.next(share, Main2Activity.class);
        share.tryEffectButton.performClick();
        Screens.next(share, Main2Activity.class);
        share.backButton.performClick();
        Screens.next(share, EditImageActivity.class);
    }
}
