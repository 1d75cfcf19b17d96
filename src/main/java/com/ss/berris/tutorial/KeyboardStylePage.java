/*
 * Tutorial step 6: shows six keyboard style previews and previews a tapped style by posting a base
 * color and KeyboardStyleEvent. Style 3 previews with white, and other styles with the button
 * color read from the configuration when the page is built. Applying always goes through an ad.
 * applySelection then saves the style, with white keyboard text for style 3, and dismisses the
 * dialog.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.graphics.Color;

import com.ss.a2is.green.R;
import com.ss.aris.KeyboardSettings;
import com.ss.berris.configs.events.BaseColorEvent;
import com.ss.berris.configs.events.KeyboardStyleEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class KeyboardStylePage extends TutorialDialog {
    private final KeyboardSettings keyboardConfig;
    /**
     * Read once in the constructor, with the KeyboardSettings button color key as default, and
     * reused by every preview that is not style 3.
     */
    private int buttonColor;

    public KeyboardStylePage(Activity activity, boolean isSkippable) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_KB", true, isSkippable, false);
        this.keyboardConfig = new KeyboardSettings();
        this.buttonColor = getConfigurations().getKeyboardButtonColor(this.keyboardConfig.getButtonColorKey());
    }

    private final void applyKeyboardStyle() {
        // Style 3 forces white keyboard text before the style is saved. Other styles keep the
        // existing text color.
        if (getSelectedPosition() == 3) {
            getConfigurations().setKeyboardTextColor(Color.WHITE);
        }
        getConfigurations().setKeyboardStyle(getSelectedPosition());
        dismissDialog();
    }

    @Override
    public List<Integer> getItems() {
        // Order matters: the index is the keyboard style value, so the solid preview at index 3 is
        // the style that gets white text here and in ColorPickerDialog.
        return CollectionsKt.mutableListOf(Integer.valueOf(R.drawable.preview_keyboard_rect),
                Integer.valueOf(R.drawable.preview_keyboard_line),
                Integer.valueOf(R.drawable.preview_keyboard_none),
                Integer.valueOf(R.drawable.preview_keyboard_solid),
                Integer.valueOf(R.drawable.preview_keyboard_rect2),
                Integer.valueOf(R.drawable.preview_keyboard_oval));
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getTotalSteps() {
        return 6;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_6;
    }

    @Override
    public void refreshContent() {
        // Uses the stored style, with a freshly built KeyboardSettings' style as the default, so
        // the preview returns to the user's current keyboard.
        int style = getConfigurations().getKeyboardStyle(this.keyboardConfig.getStyle());
        if (style == 3) {
            EventBus.getDefault().post(new BaseColorEvent(Color.WHITE));
        } else {
            EventBus.getDefault().post(new BaseColorEvent(this.buttonColor));
        }
        EventBus.getDefault().post(new KeyboardStyleEvent(style));
    }

    @Override
    public void applySelection() {
        super.applySelection();
        applyKeyboardStyle();
    }

    @Override
    public void onSelectionChanged() {
        // Same style-3 rule as refreshContent, but keyed on the tapped position rather than the
        // stored style.
        if (getSelectedPosition() == 3) {
            EventBus.getDefault().post(new BaseColorEvent(Color.WHITE));
        } else {
            EventBus.getDefault().post(new BaseColorEvent(this.buttonColor));
        }
        EventBus.getDefault().post(new KeyboardStyleEvent(getSelectedPosition()));
    }

    @Override
    public void onApplyClicked() {
        watchAdThenApply();
    }
}
