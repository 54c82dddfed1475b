/* Stand-in for the maker's base library, com.viterbi.common. */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions; the listener hears true only when all are granted. The answer to
 * a request reaches it through BaseActivity.onRequestPermissionsResult.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 0x7e57;
    private static PermissionListener pending;

    public interface PermissionListener {
        void requestResult(boolean grant);
    }

    public static void requestPermissions(Activity activity, PermissionListener listener, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pending = listener;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        listener.requestResult(true);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean grant = grantResults.length > 0;
        for (int result : grantResults) {
            grant &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener listener = pending;
        pending = null;
        listener.requestResult(grant);
    }
}
