package share;

import android.content.Intent;

/** Builds the intent that shares the app. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** A chooser for sending the app's store link. */
    public static Intent buildShareIntent(String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + packageName);
        return Intent.createChooser(send, null);
    }
}
