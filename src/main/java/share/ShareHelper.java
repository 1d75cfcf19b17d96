package share;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that shares the app. */
public final class ShareHelper {
    public static final ShareHelperCompanion companion = new ShareHelperCompanion();

    private ShareHelper() {
    }

    public static final class ShareHelperCompanion {
        private ShareHelperCompanion() {
        }

        /**
         * A chooser for sending text (by default the app's store link). self, mask and marker are the
         * callers' default-argument bridge values; they change nothing.
         */
        public static Intent buildShareIntent(ShareHelperCompanion self, Context context, String packageName,
                                              String text, int mask, Object marker) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    text != null ? text : "https://play.google.com/store/apps/details?id=" + packageName);
            return Intent.createChooser(send, null);
        }
    }
}
