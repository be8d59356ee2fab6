/*
 * Logs the completion callback of a media scan under the ExternalStorage tag: one line for the
 * scanned path and one for the Uri it was given. It changes no state.
 */
package helpers.editor.tools.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.sylevik.advance.activity.EditImageActivity;

/**
 * Told by the media scanner when a saved image has been scanned; logs the path and the Uri that
 * the scanner gave it.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EditImageActivity activity;

    public MediaScanListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
