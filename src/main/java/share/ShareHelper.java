package share;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that shares the app. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** A chooser for sending text (by default, when text is null, the app's store link). */
    public static Intent buildShareIntent(Context context, String packageName, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                text != null ? text : "https://play.google.com/store/apps/details?id=" + packageName);
        return Intent.createChooser(send, null);
    }
}
