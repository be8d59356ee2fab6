/*
 * Stand-in for the obfuscated activity permission helper: hands on to androidx.core's
 * ActivityCompat.
 */
package b.f.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
