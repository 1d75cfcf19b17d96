package com.ss.berris.agent;

import android.content.Intent;

import com.ss.common.activity.BaseActivity;

final class PickerResultListener implements BaseActivity.ActivityResultCallback {
    final e.h.a.a.a picker;

    PickerResultListener(e.h.a.a.a picker) {
        this.picker = picker;
    }

    @Override
    public final void onActivityResult(int resultCode, Intent intent) {
        if (resultCode == -1 && intent != null) {
            this.picker.t(intent);
        }
    }
}
