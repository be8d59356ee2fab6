/*
 * Robolectric tests of the photo-source screen. They cover the storage permission flow with and
 * without a rationale, and the gallery and camera results that fill the static
 * Main2Activity.selectedBitmap before CropActivity opens. Permission state and rationale are set
 * on the shadows before the screen opens, because the dialog or request follows the opening
 * directly.
 */
package com.sylevik.advance.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowMediaStoreImages.class)
public class Main2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rationaleDialogOkAsksAndCancelOnlyCloses() {
        // With a rationale due, opening the screen shows the explanation dialog and asks for
        // nothing yet.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Main2Activity activity = Screens.openPhotoSource();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Needed", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, after which the request appears
        // with code 1.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        Main2Activity again = Screens.openPhotoSource();
        // A second screen shows its own dialog, and its negative button closes it without a
        // request.
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void permissionIsAskedDirectlyWithoutRationaleAndNotWhenGranted() {
        Main2Activity activity = Screens.openPhotoSource();
        // Without a rationale there is no dialog, and the request is made at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With the permission granted, neither a request nor a dialog happens.
        assertNull(shadowOf(Screens.openPhotoSource()).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void galleryImageIsDecodedAndCropped() throws Exception {
        Bitmap picture = Screens.picture();
        Main2Activity activity = Screens.openPhotoSource();
        // The gallery button asks for any image type through GET_CONTENT under request code 1.
        activity.galleryButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Screens.pictureFile(picture)));
        // The decoded bitmap is stored in the static field, equal in pixels to the picture written
        // to the file.
        assertTrue(picture.sameAs(Main2Activity.selectedBitmap));
        Screens.next(activity, CropActivity.class);

        // a file that is no image opens no crop screen
        File text = new File(app.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        // Clearing first keeps the earlier crop start from being read as the next started
        // activity.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A file that fails to decode leaves the previous bitmap in place.
        assertTrue(picture.sameAs(Main2Activity.selectedBitmap));
    }

    @Test
    public void cameraPhotoIsCroppedAndCancelChangesNothing() {
        Main2Activity activity = Screens.openPhotoSource();
        activity.cameraButton.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera button uses request code 2.
        assertEquals(2, capture.requestCode);

        Bitmap photo = Screens.picture();
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The camera's data extra is stored as the very same Bitmap object.
        assertSame(photo, Main2Activity.selectedBitmap);
        Screens.next(activity, CropActivity.class);

        activity.cameraButton.performClick();
        // startActivityForResult also shows up as a started activity, so the capture intent can be
        // read back here and then cleared.
        Intent retake = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(retake, Activity.RESULT_CANCELED, null);
        assertSame(photo, Main2Activity.selectedBitmap);
        // A cancelled result with no data keeps the earlier photo and opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
