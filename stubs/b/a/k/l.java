/*
 * Stand-in for the obfuscated compat activity base class that every activity extends. Nothing of
 * it is called beyond android.app.Activity, so it adds nothing.
 */
package b.a.k;

import android.app.Activity;

public class l extends Activity {
}
