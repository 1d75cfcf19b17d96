/*
 * Tutorial step 2: offers four console style previews in two columns and applies the tapped one
 * live. Each selection writes the console style to the configuration and posts ConsoleStyleEvent,
 * while refreshContent puts the resource default back. Applying saves the selection, dismisses the
 * dialog and finishes the step with true. Position 3 goes through watchAdThenApply before it is
 * applied.
 */
package com.ss.berris.tutorial;

import android.app.Activity;

import com.ss.a2is.green.R;
import com.ss.arison.events.ConsoleStyleEvent;
import com.ss.arison.multiple.MultiSlotEvent;
import com.ss.views.CodingTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConsoleStylePage extends TutorialDialog {
    public ConsoleStylePage(Activity activity, boolean skippable) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_CS", false, skippable, true);
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default.
    public ConsoleStylePage(Activity activity, boolean skippable, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? true : skippable);
    }

    /**
     * Saves again even though onSelectionChanged already wrote the same value, then closes and
     * reports success to the tutorial.
     */
    private final void applyConsoleStyle() {
        getConfigurations().setConsoleStyle(getSelectedPosition());
        dismissDialog();
        finish(true);
    }

    @Override
    public List<Integer> getItems() {
        // Order matters: the list index is the console style value that gets saved, so the window
        // preview at index 3 is style 3.
        return CollectionsKt.mutableListOf(Integer.valueOf(R.drawable.preview_console_classic), Integer.valueOf(R.drawable.preview_console_terminal),
                Integer.valueOf(R.drawable.preview_console_none), Integer.valueOf(R.drawable.preview_console_window));
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getTotalSteps() {
        return 2;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_2;
    }

    @Override
    public void refreshContent() {
        // Restores the default from resources only when a selection exists and differs from it.
        // For example, default 0 with selection 2 writes 0 and posts MultiSlotEvent with null,
        // while a selection of -1 or 0 changes nothing.
        int defaultStyle = getActivity().getResources().getInteger(R.integer.df_consoleStyle);
        if (getSelectedPosition() != -1 && getSelectedPosition() != defaultStyle) {
            getConfigurations().setConsoleStyle(defaultStyle);
            EventBus.getDefault().post(new MultiSlotEvent(null));
        }
    }

    @Override
    public void onSelectionChanged() {
        CodingTextView codingTextView = (CodingTextView) findView(R.id.button_ctv);
        // Only the button label changes here. Premium users and positions other than 3 see the
        // apply text; non-premium users on position 3 see the watch-ad text.
        if (isPremium()) {
            if (codingTextView != null) {
                codingTextView.showText(getActivity().getString(R.string.apply), ConsoleApplyNoop.INSTANCE);
            }
        } else if (getSelectedPosition() == 3) {
            if (codingTextView != null) {
                codingTextView.showText(getActivity().getString(R.string.watch_ad_to_apply), ConsoleWatchAdNoop.INSTANCE);
            }
        } else if (codingTextView != null) {
            codingTextView.showText(getActivity().getString(R.string.apply), ConsoleSelectNoop.INSTANCE);
        }
        // The style is written as soon as it is tapped, so the preview reflects it before any
        // apply.
        getConfigurations().setConsoleStyle(getSelectedPosition());
        EventBus.getDefault().post(new ConsoleStyleEvent(getSelectedPosition()));
    }

    @Override
    public void onApplyClicked() {
        // Position 3 always goes through watchAdThenApply; the others apply at once.
        if (getSelectedPosition() == 3) {
            watchAdThenApply();
        } else {
            applyConsoleStyle();
        }
    }

    @Override
    public void applySelection() {
        super.applySelection();
        applyConsoleStyle();
    }
}
