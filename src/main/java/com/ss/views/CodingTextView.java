/*
 * typeTextWithSpeed clears the label and posts a Runnable on a main-thread Handler, which reveals
 * one more character every speed milliseconds and calls onFinish after the last one. Each typeText
 * or showText first cancels any pending Runnable through stopTyping, so only one typing runs at a
 * time. The most recently given callback also receives clicks through performClick.
 */
package com.ss.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** A label that types its text one character at a time, then tells its callback. */
public class CodingTextView extends TextView {
    private static final long DEFAULT_SPEED = 30L;

    /**
     * Bound to the main looper, so the typing steps run on the UI thread where setText is allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable typing;
    private ButtonCallback callback;

    public CodingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** onClick: the label was pressed; onFinish: the text is fully shown. */
    public interface ButtonCallback {
        default void onClick() {
        }

        default void onFinish() {
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Milliseconds per typed character. */
        public static long getDefaultSpeed() {
            return DEFAULT_SPEED;
        }
    }

    public void typeText(String text, ButtonCallback callback) {
        typeTextWithSpeed(text, DEFAULT_SPEED, callback);
    }

    /** Types the text, then runs onTyped. */
    public void typeText(String text, final Runnable onTyped) {
        typeText(text, new ButtonCallback() {
            @Override
            public void onFinish() {
                onTyped.run();
            }
        });
    }

    /** Shows the whole text at once. */
    public void showText(String text, ButtonCallback callback) {
        stopTyping();
        this.callback = callback;
        setText(text);
        callback.onFinish();
    }

    public void typeTextWithSpeed(final String text, final long speed, final ButtonCallback callback) {
        stopTyping();
        this.callback = callback;
        setText("");
        // An empty text finishes at once and posts nothing; otherwise the first step's
        // substring(0, 1) would throw on it.
        if (text.isEmpty()) {
            callback.onFinish();
            return;
        }
        typing = new Runnable() {
            private int shown;

            @Override
            public void run() {
                // For "abc" at the default 30 ms, the label shows a, ab and abc at 30, 60 and 90
                // ms, then onFinish runs.
                shown++;
                setText(text.substring(0, shown));
                if (shown < text.length()) {
                    handler.postDelayed(this, speed);
                } else {
                    // This is cleared before onFinish. If onFinish starts new typing, the field
                    // then keeps the new Runnable, so a later stopTyping can still cancel it.
                    typing = null;
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(typing, speed);
    }

    private void stopTyping() {
        if (typing != null) {
            handler.removeCallbacks(typing);
            typing = null;
        }
    }

    @Override
    public boolean performClick() {
        if (callback != null) {
            callback.onClick();
        }
        return super.performClick();
    }
}
