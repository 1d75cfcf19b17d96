/*
 * Shows a color picker during the tutorial, previews each picked color across the app through
 * EventBus, and on apply saves it into InternalConfigs. Picking a color calls publishColors, which
 * remembers one ColorSet holding that color in every slot and posts keyboard, base, theme and pipe
 * events. The earn-points button then runs applySelection, which writes those colors and reports
 * true to the callback given to show. The dismiss button and onDismiss report false instead. The
 * keyboard style is read once in the constructor and decides whether keyboard text stays white
 * (style 3).
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.ss.a2is.green.R;
import com.ss.aris.KeyboardSettings;
import com.ss.aris.open.console.functionality.ITextureAris;
import com.ss.arison.events.ColorChangedEvent;
import com.ss.berris.configs.ColorSet;
import com.ss.berris.configs.events.BaseColorEvent;
import com.ss.berris.configs.events.ThemeColorEvent;
import com.ss.views.CodingTextView;

import org.greenrobot.eventbus.EventBus;

import indi.shinado.piping.config.InternalConfigs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import billing.BaseDialog;

public final class ColorPickerDialog extends BaseDialog {
    /**
     * Result callback. It holds the no-op InitialCallback until show replaces it with the caller's
     * function. It is invoked with true after applying and with false on dismissal.
     */
    private Function1<? super Boolean, Unit> onResult;
    private final boolean showConfigTitle;
    /**
     * Last picked color. It stays null until the picker fires; in that case applySelection saves
     * nothing but still closes with true.
     */
    private ColorSet selectedColor;
    private final InternalConfigs configs;
    /**
     * Read once here, so a keyboard style changed while the dialog is open does not alter how
     * colors are previewed or saved.
     */
    private final int keyboardStyle;

    public ColorPickerDialog(Activity activity, boolean showConfigTitle) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_CT", true, R.style.MGDialog_Tutorial, true);
        this.showConfigTitle = showConfigTitle;
        this.onResult = InitialCallback.INSTANCE;
        this.configs = new InternalConfigs(activity);
        // The stored keyboard style falls back to the style of a freshly built KeyboardSettings
        // when none is saved.
        this.keyboardStyle = this.configs.getKeyboardStyle(
                new KeyboardSettings().getStyle());
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default.
    public ColorPickerDialog(Activity activity, boolean showConfigTitle, int mask, DefaultConstructorMarker marker) {
        this(activity, (mask & 2) != 0 ? true : showConfigTitle);
    }

    /**
     * Wires views of the layout set in setupViews, then shows the dialog, so it must run after
     * setLayout.
     */
    private final void addListeners() {
        View earnPointsButton = findView(R.id.btn_earn_points);
        CodingTextView codingTextView = (CodingTextView) findView(R.id.button_ctv);
        if (codingTextView != null) {
            codingTextView.showText(getActivity().getString(R.string.apply), ColorApplyNoop.INSTANCE);
        }
        if (earnPointsButton != null) {
            earnPointsButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // Applying goes through applySelection, which also closes the dialog and
                    // reports true.
                    applySelection();
                }
            });
        }
        ColorPickerView colorPickerView = (ColorPickerView) findView(R.id.colorPicker);
        if (colorPickerView != null) {
            colorPickerView.setAlphaSlider((AlphaSlider) findView(R.id.alpha_slider));
        }
        if (colorPickerView != null) {
            colorPickerView.setLightnessSlider(
                    (LightnessSlider) findView(R.id.lightness_slider));
        }
        if (colorPickerView != null) {
            colorPickerView
                    .addOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public final void onColorSelected(int color) {
                            // The one picked color fills every slot. For example, picking
                            // 0xFF00FF00 gives pipe, base, theme and keyboard colors all equal to
                            // 0xFF00FF00.
                            ColorSet colorSet = new ColorSet(color, color, color, color);
                            ColorPickerDialog.this.publishColors(colorSet);
                        }
                    });
        }
        View dismissButton = findView(R.id.btn_dismiss);
        if (dismissButton != null) {
            dismissButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ColorPickerDialog.this.dismissDialog();
                    // Reports false, the same result onDismiss gives.
                    ColorPickerDialog.this.onResult.invoke(Boolean.FALSE);
                }
            });
        }
        // The title switches to the config string only when showConfigTitle is false; otherwise
        // the layout's own title is kept.
        if (!this.showConfigTitle) {
            TextView textView = (TextView) findView(R.id.tutorial_title);
            if (textView != null) {
                textView.setText(R.string.config);
            }
        }
        showDialog();
    }

    private final void dismissWithResult() {
        dismissDialog();
        this.onResult.invoke(Boolean.TRUE);
    }

    /**
     * Static helper for callers that omit the callback. Bit 2 of mask swaps in the no-op
     * DefaultCallback, and marker is ignored.
     */
    public static void showDefault(ColorPickerDialog colorPickerDialog, boolean skippable, Function1 then, int mask, Object marker) {
        if ((mask & 2) != 0) {
            then = DefaultCallback.INSTANCE;
        }
        colorPickerDialog.show(skippable, then);
    }

    public void setupViews() {
        setLayout(R.layout.dialog_tutorial_select_color);
        setDismissible(true);
        addListeners();
    }

    public final void show(boolean skippable, Function1<? super Boolean, Unit> then) {
        // The callback is stored before setupViews because setupViews ends in showDialog, and any
        // result after that must reach the new callback.
        this.onResult = then;
        setupViews();
        // Only skippable dialogs relabel the skip button and give it a handler. Its click closes
        // the dialog and logs the dialog name plus "_skip_all" without invoking the callback
        // itself.
        if (skippable) {
            TextView view = (TextView) findView(R.id.btn_skip);
            if (view != null) {
                view.setText(R.string.skip_all);
            }
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        ColorPickerDialog.this.dismissDialog();
                        ConsoleLogger.INSTANCE.log(ColorPickerDialog.this.getActivity(), ColorPickerDialog.this.getName() + "_skip_all");
                    }
                });
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Any dismissal that reaches onDismiss reports false.
        this.onResult.invoke(Boolean.FALSE);
    }

    @Override
    public void applySelection() {
        // Only a color chosen through publishColors is saved; the three text colors come from the
        // same ColorSet.
        ColorSet colorSet = this.selectedColor;
        if (colorSet != null) {
            this.configs.setTextColor(ITextureAris.ColorType.PIPE, colorSet.getPipeColor());
            this.configs.setTextColor(ITextureAris.ColorType.BASE, this.selectedColor.getBaseColor());
            this.configs.setTextColor(ITextureAris.ColorType.THEME, this.selectedColor.getThemeColor());
            // Style 3 keeps white keyboard text with the picked button color. Other styles
            // use the picked color for both text and button.
            if (this.keyboardStyle == 3) {
                this.configs.setKeyboardButtonColor(this.selectedColor.getKeyboardColor());
                this.configs.setKeyboardTextColor(Color.WHITE);
            } else {
                this.configs.setKeyboardButtonColor(this.selectedColor.getKeyboardColor());
                this.configs.setKeyboardTextColor(this.selectedColor.getKeyboardColor());
            }
        }
        // Runs even when nothing was picked, so the callback gets true in both cases.
        dismissWithResult();
    }

    private final void publishColors(ColorSet selectedColor) {
        // Remembered so that a later applySelection saves exactly what is being previewed.
        this.selectedColor = selectedColor;
        // Same style-3 rule as applySelection. For style 3 the preview gets the picked color as
        // theme and white as base; other styles get the picked color for both.
        if (this.keyboardStyle == 3) {
            EventBus.getDefault().post(new ThemeColorEvent(selectedColor.getKeyboardColor()));
            EventBus.getDefault().post(new BaseColorEvent(Color.WHITE));
        } else {
            EventBus.getDefault().post(new BaseColorEvent(selectedColor.getKeyboardColor()));
            EventBus.getDefault().post(new ThemeColorEvent(selectedColor.getKeyboardColor()));
        }
        // The three text color events follow the two keyboard events, so five events are posted
        // per pick. For a non-3 style, all five carry the one picked color.
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.BASE, selectedColor.getBaseColor()));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.THEME, selectedColor.getThemeColor()));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.PIPE, selectedColor.getPipeColor()));
    }
}
