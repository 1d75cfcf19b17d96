package com.ss.arison.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.aris.open.console.text.TypingOption;

/** A TextView that can type its text out one character at a time. */
public class AutoTypeTextView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable typing;

    public AutoTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Types text at option's speed, then runs then (may be null). */
    public void typeText(String text, TypingOption option, Runnable then) {
        handler.removeCallbacks(typing);
        typing = new Runnable() {
            private int shown;

            @Override
            public void run() {
                setText(text.substring(0, shown));
                if (shown++ < text.length()) {
                    handler.postDelayed(this, option.getSpeed());
                } else if (then != null) {
                    then.run();
                }
            }
        };
        typing.run();
    }
}
