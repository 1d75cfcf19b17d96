/*
 * Lets the user pick a text size from 5 to 16 on a wheel, previewing each pick with a
 * TextSizeChangedEvent and storing it on apply. initialTextSize is read once from the
 * configuration with 11 as fallback; it sets where the wheel starts and is reposted by
 * refreshContent. selectedTextSize stays 0 until the wheel reports a selection, and onApply stores
 * it only when positive, so applying without turning the wheel keeps the stored size.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ss.a2is.green.R;
import com.ss.arison.events.TextSizeChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class TextSizeTutorialDialog extends FontPage {

    private int selectedTextSize;
    private int initialTextSize = getConfigurations().getTextSize(11);

    public TextSizeTutorialDialog(Activity activity) {
        this(activity, true);
    }

    public TextSizeTutorialDialog(Activity activity, boolean lock) {
        super(activity, lock);
    }


    @Override
    public void refreshContent() {
        super.refreshContent();
        EventBus.getDefault().post(new TextSizeChangedEvent(initialTextSize));
    }

    @Override
    public void setLayout() {
        setContentLayout(R.layout.dialog_tutorial_text_appearance);
        // Selectable text sizes 5..16
        final ArrayList<Integer> items = new ArrayList<>(12);
        for (int i = 0; i < 12; i++) {
            items.add(5 + i);
        }
        final View button = findView(R.id.btn_earn_points);

        final WheelPicker wheelPicker = (WheelPicker) findView(R.id.wheelPicker);
        if (wheelPicker != null) {
            wheelPicker.setData(items);
        }
        if (wheelPicker != null) {
            // indexOf gives -1 when the stored size lies outside 5..16.
            wheelPicker.setSelectedItemPosition(items.indexOf(initialTextSize));
        }
        if (wheelPicker != null) {
            wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int offset) {
                }

                @Override
                public void onWheelScrollStateChanged(int state) {
                }

                @Override
                public void onWheelSelected(int position) {
                    // Any wheel selection enables the button.
                    if (button != null) {
                        button.setEnabled(true);
                    }
                    // position indexes items, e.g. 3 gives size 8.
                    selectedTextSize = items.get(position);
                    EventBus.getDefault().post(new TextSizeChangedEvent(items.get(position)));
                }
            });
        }
    }

    @Override
    public void onApply() {
        if (selectedTextSize > 0) {
            getConfigurations().setTextSize(selectedTextSize);
        }
        super.onApply();
    }
}
