/*
 * Activity result callback for the image picker. It hands the returned intent to the picker only
 * when the result is OK and carries data, so a cancelled pick is never submitted.
 */
package com.ss.berris.agent;

import android.app.Activity;
import android.content.Intent;

import com.kbeanie.multipicker.api.ImagePicker;
import com.ss.common.activity.BaseActivity;

final class PickerResultListener implements BaseActivity.ActivityResultCallback {
    final ImagePicker picker;

    PickerResultListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            this.picker.submit(intent);
        }
    }
}
