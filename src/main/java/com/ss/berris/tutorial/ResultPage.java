/*
 * Tutorial step 5: offers four result layout previews in one row of four and writes the tapped one
 * to the configuration at once, posting HorizontalResultEvent so the preview redraws.
 * refreshContent restores the layout captured when the page was built. Applying goes through an
 * ad; then applySelection only closes and finishes, because the choice is already saved.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.view.View;

import com.ss.a2is.green.R;
import com.ss.arison.result.horizontal.HorizontalResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResultPage extends TutorialDialog {
    /**
     * Field initializer, so it runs after the superclass constructor and before the constructor
     * body; 0 is the default when nothing is stored.
     */
    private final int storedResultView = getConfigurations().getResultView(0);

    public ResultPage(Activity activity, boolean skippable) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_RS", true, skippable,
                true);
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default.
    public ResultPage(Activity activity, boolean skippable, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? true : skippable);
    }

    @Override
    public List<Integer> getItems() {
        return CollectionsKt.mutableListOf(Integer.valueOf(R.drawable.results_1), Integer.valueOf(R.drawable.results_2),
                Integer.valueOf(R.drawable.results_3), Integer.valueOf(R.drawable.results_4));
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public int getTotalSteps() {
        return 5;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_5;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Skippable pages hide the subtitle, and it also gives up its layout space.
        if (isSkippable()) {
            View subtitle = findView(R.id.tutorial_subtitle);
            if (subtitle != null) {
                subtitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshContent() {
        // Writes back the layout stored when the page opened, then posts HorizontalResultEvent so
        // the preview redraws.
        getConfigurations().setResultView(storedResultView);
        EventBus.getDefault().post(new HorizontalResultEvent());
    }

    @Override
    public void applySelection() {
        // No write is needed here because onSelectionChanged has already saved the selected
        // layout.
        super.applySelection();
        dismissDialog();
        finish(true);
    }

    @Override
    public void onSelectionChanged() {
        // Saving on every tap is what lets applySelection skip its own write.
        getConfigurations().setResultView(getSelectedPosition());
        EventBus.getDefault().post(new HorizontalResultEvent());
    }

    @Override
    public void onApplyClicked() {
        watchAdThenApply();
    }
}
