/*
 * Offers a choice among up to six ready-made plugin setups, each pairing slot plugins, a widget id
 * and one text color, then previews and applies the chosen one. The constructor builds parallel
 * selection lists where one index describes one setup, with index 0 holding the defaults; getItems
 * hands out the icon list, so the selected position indexes every list. onSelectionChanged
 * previews a setup by posting EventBus events, refreshContent posts the index 0 color and widget
 * with the slot ids read at construction, and applyPreset writes the setup to the configuration
 * and the plugin manager. Position 0 leads to watchAd(), other positions to a PremiumDialog
 * purchase, whose success calls applyPreset directly.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import billing.PremiumDialog;

import com.ss.a2is.green.R;
import com.ss.aris.DefaultSettings;
import com.ss.aris.KeyboardSettings;
import com.ss.aris.open.console.functionality.ITextureAris;
import com.ss.arison.events.ColorChangedEvent;
import com.ss.arison.events.WidgetChangedEvent;
import com.ss.arison.multiple.MultiSlotEvent;
import com.ss.arison.plugins.PluginIdResolver;
import com.ss.arison.plugins.PluginSlotManager;
import com.ss.berris.configs.events.BaseColorEvent;
import com.ss.berris.configs.events.ThemeColorEvent;
import com.ss.berris.IPurchase.PurchaseResult;
import com.ss.views.CodingTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class PluginTutorialDialog extends TutorialDialog {
    private final DefaultSettings textureSettings = new DefaultSettings();
    /**
     * Read once from the configuration; style 3 gets its own branch in refreshContent,
     * onSelectionChanged and applyPreset.
     */
    private final int keyboardStyle = getConfigurations().getKeyboardStyle(new KeyboardSettings().getStyle());

    private final PluginSlotManager pluginManager;

    /**
     * Plugin ids installed in slots 1 to 3 when the dialog was built, reposted unchanged by
     * refreshContent.
     */
    private final int slot1Type;
    private final int slot2Type;
    private final int slot3Type;
    private final int slot1DefaultId;
    private final int slot2DefaultId;
    private final int slot0DefaultId;
    private final int defaultWidgetId;
    private final int slot1IconRes;
    /**
     * Preset tables read in step: entry i of slot1Ids, slot2Ids, slot3Ids, widgetIds, iconIds and
     * presetColors together make preset i. A slot 3 id of -1 leaves slot 3 out, since only
     * positive slot 3 ids are previewed or applied.
     */
    private final List<Integer> slot1Ids;
    private final List<Integer> slot2Ids;
    private final List<Integer> slot3Ids;
    private final List<Integer> widgetIds;
    private final List<Integer> iconIds;
    private final List<Integer> presetColors;

    /**
     * Selection lists of equal length, filled in the constructor and indexed by
     * getSelectedPosition(); their size is the number of items handed out by getItems.
     */
    private final ArrayList<Integer> colors;
    private final ArrayList<Integer> slot1Selections;
    private final ArrayList<Integer> slot2Selections;
    private final ArrayList<Integer> slot3Selections;
    private final ArrayList<Integer> iconSelections;
    private final ArrayList<Integer> widgetSelections;

    public PluginTutorialDialog(Activity activity) {
        // Defaults lock to true.
        this(activity, true);
    }

    public PluginTutorialDialog(Activity activity, boolean lock) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_PL", false, lock, true);
        pluginManager = new PluginSlotManager(activity);

        slot1Type = pluginManager.getPluginId(1);
        slot2Type = pluginManager.getPluginId(2);
        slot3Type = pluginManager.getPluginId(3);
        slot1DefaultId = activity.getResources().getInteger(R.integer.slot1_default_id);
        slot2DefaultId = activity.getResources().getInteger(R.integer.slot2_default_id);
        slot0DefaultId = activity.getResources().getInteger(R.integer.slot0_default_id);

        defaultWidgetId = activity.getResources().getInteger(R.integer.df_widgetId);
        slot1IconRes = PluginIdResolver.INSTANCE.getIconRes(slot1DefaultId);
        slot1Ids = CollectionsKt.mutableListOf(25, 26, 10, 36, 35, 29);
        slot2Ids = CollectionsKt.mutableListOf(9, 4, 5, 37, 2, 27);
        slot3Ids = CollectionsKt.mutableListOf(24, 2, 7, -1, -1, 28);
        widgetIds = CollectionsKt.mutableListOf(-1, -1, -1, 5, 4, -1);
        iconIds = CollectionsKt.mutableListOf(R.drawable.plugin_irm2, R.drawable.plugin_agent, R.drawable.plugin_radar,
                R.drawable.plugin_world_map, R.drawable.plugin_globe, R.drawable.plugin_bat_suit);
        presetColors = CollectionsKt.mutableListOf(Color.parseColor("#04FCF2"), 0xddb0ff1c, 0xff00ff00, Color.parseColor("#FFC6FFFF"),
                Color.parseColor("#FFC6FFFF"), 0xfffff3c6);

        colors = new ArrayList<>();
        slot1Selections = new ArrayList<>();
        slot2Selections = new ArrayList<>();
        slot3Selections = new ArrayList<>();
        iconSelections = new ArrayList<>();
        widgetSelections = new ArrayList<>();

        // The first option is always the current default setup
        slot1Selections.add(slot1DefaultId);
        slot2Selections.add(slot2DefaultId);
        slot3Selections.add(slot0DefaultId);
        iconSelections.add(slot1IconRes);
        widgetSelections.add(defaultWidgetId);
        colors.add(textureSettings.getColor());

        // Fill up with presets, skipping the one matching the default slot 1 plugin
        for (int i = 0; i <= 6; i++) {
            if (slot1Ids.get(i) != slot1DefaultId) {
                slot1Selections.add(slot1Ids.get(i));
                slot2Selections.add(slot2Ids.get(i));
                slot3Selections.add(slot3Ids.get(i));
                iconSelections.add(iconIds.get(i));
                widgetSelections.add(widgetIds.get(i));
                colors.add(presetColors.get(i));
            }

            // Because slot1Ids holds no repeated id, at most one preset is skipped, so this check
            // always stops the loop by i = 5, before index 6 of the six-entry tables.
            if (slot1Selections.size() == 6) {
                break;
            }
        }
    }

    private void applyPreset() {
        // The one preset color goes to all three text color types and to the keyboard.
        int intValue = colors.get(getSelectedPosition());
        getConfigurations().setTextColor(ITextureAris.ColorType.PIPE, intValue);
        getConfigurations().setTextColor(ITextureAris.ColorType.BASE, intValue);
        getConfigurations().setTextColor(ITextureAris.ColorType.THEME, intValue);
        // Keyboard style 3 takes the color only on its buttons; its text color is set to white.
        if (keyboardStyle == 3) {
            getConfigurations().setKeyboardButtonColor(intValue);
            getConfigurations().setKeyboardTextColor(Color.WHITE);
        } else {
            getConfigurations().setKeyboardButtonColor(intValue);
            getConfigurations().setKeyboardTextColor(intValue);
        }

        // Slots 1 and 2 are always overwritten; slot 3 only for a positive id, so a -1 keeps
        // whatever plugin slot 3 already has.
        pluginManager.setPlugin(1, slot1Selections.get(getSelectedPosition()));
        pluginManager.setPlugin(2, slot2Selections.get(getSelectedPosition()));
        if (slot3Selections.get(getSelectedPosition()) > 0) {
            pluginManager.setPlugin(3, slot3Selections.get(getSelectedPosition()));
        }

        // The widget id is stored last, then dismiss() and finish(true) close the dialog once
        // everything is saved.
        getConfigurations().setWidgetId(widgetSelections.get(getSelectedPosition()));
        dismiss();
        finish(true);
    }

    @Override
    public void refreshContent() {
        // Color and widget come from entry 0, the defaults, while the slot ids posted below are
        // the ones pluginManager held at construction, not slot1Selections.
        final int intValue = colors.get(0);
        final int intValue1 = widgetSelections.get(0);
        // With keyboard style 3 the base color previews as white and only the theme takes the
        // chosen color.
        if (keyboardStyle == 3) {
            EventBus.getDefault().post(new ThemeColorEvent(intValue));
            EventBus.getDefault().post(new BaseColorEvent(Color.WHITE));
        } else {
            EventBus.getDefault().post(new BaseColorEvent(intValue));
            EventBus.getDefault().post(new ThemeColorEvent(intValue));
        }
        EventBus.getDefault().post(new WidgetChangedEvent(intValue1));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.BASE, intValue));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.THEME, intValue));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.PIPE, intValue));
        EventBus.getDefault().post(new MultiSlotEvent(CollectionsKt.mutableListOf(slot1Type, slot2Type, slot3Type)));
    }


    @Override
    public List<Integer> getItems() {
        // Each icon is one selectable position; the same index picks from every other selection
        // list.
        return iconSelections;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public int getTotalSteps() {
        return 1;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_1;
    }

    @Override
    public void onSelectionChanged() {
        // The button label follows onApplyClicked: unlocked shows apply; locked shows the ad
        // prompt at position 0 and the purchase prompt at any other position.
        CodingTextView view = (CodingTextView) findView(R.id.button_ctv);
        if (isUnlocked()) {
            if (view != null) {
                view.typeText(getContext().getString(R.string.apply), () -> {
                });
            }
        } else {
            if (getSelectedPosition() == 0) {
                if (view != null) {
                    view.typeText(getContext().getString(R.string.watch_ad_to_apply), () -> {
                    });
                }
            } else {
                if (view != null) {
                    view.typeText(getContext().getString(R.string.purchase), () -> {
                    });
                }
            }
        }

        // Plugin display is switched on in the configuration at every selection change, before
        // anything is applied.
        getConfigurations().setShowPlugins(true);

        // Slot 3 is only shown when the preset has a plugin for it
        EventBus.getDefault().post(new MultiSlotEvent(slot3Selections.get(getSelectedPosition()) > 0
                ? CollectionsKt.mutableListOf(slot1Selections.get(getSelectedPosition()), slot2Selections
                .get(getSelectedPosition()), slot3Selections.get(getSelectedPosition()))
                : CollectionsKt.mutableListOf(slot1Selections.get(getSelectedPosition()), slot2Selections
                .get(getSelectedPosition()))));

        // Color and widget previews repeat the event order of refreshContent, but for the selected
        // position instead of position 0.
        final int intValue = colors.get(getSelectedPosition());
        if (keyboardStyle == 3) {
            EventBus.getDefault().post(new ThemeColorEvent(intValue));
            EventBus.getDefault().post(new BaseColorEvent(Color.WHITE));
        } else {
            EventBus.getDefault().post(new BaseColorEvent(intValue));
            EventBus.getDefault().post(new ThemeColorEvent(intValue));
        }

        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.BASE, intValue));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.THEME, intValue));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.PIPE, intValue));
        EventBus.getDefault().post(new WidgetChangedEvent(widgetSelections.get(getSelectedPosition())));
    }

    @Override
    public void onApply() {
        // super.onApply() runs first; applyPreset is reached only through the typing callback of
        // the button view, 200 ms after the wait text finishes.
        super.onApply();
        CodingTextView view = (CodingTextView) findView(R.id.button_ctv);
        if (view != null) {
            view.typeText(getContext().getString(R.string.please_wait), () -> {
                // applyPreset runs 200 ms after "please wait" has finished typing.
                new Handler().postDelayed(() -> applyPreset(), 200);
            });
        }
    }

    @Override
    public void onApplyClicked() {
        // Position 0 is the default setup and goes through watchAd(); any other preset opens
        // PremiumDialog under the "unlockWidget" key.
        if (getSelectedPosition() == 0) {
            watchAd();
        } else {
            // The earn button is disabled and the progress view shown while the purchase dialog is
            // up; the callback restores both whatever the result.
            View view = findView(R.id.btn_earn_points);
            if (view != null) {
                view.setEnabled(false);
            }
            View view2 = findView(R.id.progress_earn_point);
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            PremiumDialog.Companion.show(getActivity(), "unlockWidget", it -> {
                View view3 = findView(R.id.btn_earn_points);
                if (view3 != null) {
                    view3.setEnabled(true);
                }

                View view4 = findView(R.id.progress_earn_point);
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                // Only a single or VIP purchase applies the preset; any other result leaves the
                // dialog open with nothing stored.
                if (it == PurchaseResult.PURCHASED_SINGLE || it == PurchaseResult.PURCHASED_VIP) {
                    applyPreset();
                }
                // The callback is a Kotlin function type, so it has to return Unit.
                return Unit.INSTANCE;
            });
        }
    }
}
