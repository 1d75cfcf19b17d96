/*
 * Tutorial step 4: shows eleven font previews in three columns and previews the tapped font by
 * posting FontChangedEvent with its file name. Applying always goes through an ad first.
 * applySelection then saves the typeface, posts the default terminal config, closes the dialog and
 * finishes the step one second later. refreshContent posts the default typeface name to put the
 * preview back.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.os.Handler;

import com.ss.a2is.green.R;
import com.ss.aris.DefaultSettings;
import com.ss.arison.TerminalSettingsEvent;
import com.ss.arison.events.FontChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class FontPage extends TutorialDialog {
    /**
     * Parallel to getItems: index i names the font whose preview drawable is at index i, so both
     * lists must keep the same order and length.
     */
    private final String[] fontFiles;

    public FontPage(Activity activity, boolean skippable) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_TTF", true, skippable,
                true);
        this.fontFiles = new String[]{
                "Consolas.ttf", "digital.ttf", "future.ttf", "future2.ttf", "future3.ttf",
                "future4.ttf", "ubuntu.ttf", "beb.ttf", "expressway.ttf", "word.ttf",
                "playfair.ttf"
        };
    }

    @Override
    public List<Integer> getItems() {
        return CollectionsKt.mutableListOf(Integer.valueOf(R.drawable.font_consolas),
                Integer.valueOf(R.drawable.font_digital),
                Integer.valueOf(R.drawable.font_future),
                Integer.valueOf(R.drawable.font_future2),
                Integer.valueOf(R.drawable.font_future3),
                Integer.valueOf(R.drawable.font_future4),
                Integer.valueOf(R.drawable.font_ubuntu),
                Integer.valueOf(R.drawable.font_beb),
                Integer.valueOf(R.drawable.font_expressway),
                Integer.valueOf(R.drawable.font_word),
                Integer.valueOf(R.drawable.font_playfair));
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getTotalSteps() {
        return 4;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_4;
    }

    @Override
    public void refreshContent() {
        EventBus.getDefault().post(new FontChangedEvent(new DefaultSettings().getTypefaceName()));
    }

    @Override
    public void applySelection() {
        super.applySelection();
        // A position of -1 skips saving the typeface, but the page still closes and finishes.
        if (getSelectedPosition() >= 0) {
            getConfigurations().setTerminalTypeface(this.fontFiles[getSelectedPosition()]);
        }
        EventBus.getDefault().post(new TerminalSettingsEvent(new DefaultSettings().getTerminalConfig()));
        dismissDialog();
        // finish waits 1000 ms on a Handler bound to the calling thread's looper, so the step
        // completes after the dialog has closed.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                finish(true);
            }
        }, 1000L);
    }

    @Override
    public void onSelectionChanged() {
        // Indexes fontFiles directly, so it relies on a position from 0 to 10.
        EventBus.getDefault().post(new FontChangedEvent(this.fontFiles[getSelectedPosition()]));
    }

    @Override
    public void onApplyClicked() {
        watchAdThenApply();
    }
}
