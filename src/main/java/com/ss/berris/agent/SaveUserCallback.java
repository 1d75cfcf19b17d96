/*
 * A save callback that only writes to the Android log: the result string at debug level on
 * success, and the failure text as a warning.
 */
package com.ss.berris.agent;

import android.util.Log;

import indi.shinado.piping.saas.ISucceedCallback;

/** Logs how saving a "Users" row went. */
public class SaveUserCallback implements ISucceedCallback {
    @Override
    public void onSucceed(String result) {
        Log.d("SaveUser", "saved " + result);
    }

    @Override
    public void onFail(String result) {
        Log.w("SaveUser", "failed: " + result);
    }
}
