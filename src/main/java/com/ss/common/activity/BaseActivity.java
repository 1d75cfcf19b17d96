/*
 * Each request gets a fresh request code from the counter lastRequestCode, and its callback is
 * stored in a SparseArray under that code. The matching override looks the code up, removes the
 * entry and calls the callback once. Permission requests and activity starts draw codes from the
 * same counter, so within one instance their codes do not collide. A result whose code has no
 * stored callback goes only to the superclass. log tags each message with the runtime subclass's
 * simple name.
 */
package com.ss.common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The app's activity base: logging, permission requests and activity results with callbacks. */
public class BaseActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onPermissionResult(boolean granted, boolean showRationale);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();
    private int lastRequestCode;

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    /** Answers at once when every permission is already granted, otherwise asks the system. */
    public void askPermissions(String[] permissions, PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            // A single denied permission makes the &= result false. An empty array leaves it true,
            // so the callback answers (true, false) at once.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionResult(true, false);
            return;
        }
        // Pre-increment makes the first request code 1; startForResult advances the same counter.
        permissionCallbacks.put(++lastRequestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        // An empty grantResults counts as not granted.
        boolean granted = grantResults.length > 0;
        boolean showRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // The flag is true when any denied permission still allows a rationale. For
                // example, two denials with one rationale give (false, true).
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        callback.onPermissionResult(granted, showRationale);
    }

    /** Starts the intent for a result, which goes to the callback. */
    public void startForResult(Intent intent, ActivityResultCallback callback) {
        resultCallbacks.put(++lastRequestCode, callback);
        startActivityForResult(intent, lastRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
        }
    }
}
