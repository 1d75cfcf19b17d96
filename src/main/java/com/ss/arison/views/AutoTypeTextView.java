package com.ss.arison.views;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.aris.open.console.text.TypingOption;
import com.ss.views.CodingTextView;

/** A TextView that can type its text out one character at a time. */
public class AutoTypeTextView extends CodingTextView {

    public AutoTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Types text at option's speed, then runs then. */
    public void typeText(String text, TypingOption option, Runnable then) {
        typeTextWithSpeed(text, option.getSpeed(), new ButtonCallback() {
            @Override
            public void onFinish() {
                then.run();
            }
        });
    }
}
