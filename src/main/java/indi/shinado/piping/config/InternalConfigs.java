package indi.shinado.piping.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.aris.open.console.functionality.ITextureAris;

import java.util.TreeMap;

/**
 * The launcher's settings, kept in the SharedPreferences file "configs". A setter's key is its
 * name without "set" in lowerCamel case; a colour's key is "textColor_" + its type.
 */
public class InternalConfigs {

    private final SharedPreferences prefs;

    public InternalConfigs(Context context) {
        prefs = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }

    /** The settings of the launcher in package pkg; there is one launcher, so one file. */
    public InternalConfigs(Context context, String pkg) {
        this(context);
    }

    /** The number of settings stored. */
    public int getSize() {
        return prefs.getAll().size();
    }

    public void updateCampaignLastDisplayTime(String campaign) {
        prefs.edit().putLong("campaignLastDisplayTime_" + campaign, System.currentTimeMillis())
                .putInt("campaignDisplayTimes_" + campaign, getCampaignDisplayTimes(campaign) + 1)
                .apply();
    }

    public int getCampaignDisplayTimes(String campaign) {
        return prefs.getInt("campaignDisplayTimes_" + campaign, 0);
    }

    public void setResultView(int value) {
        putInt("resultView", value);
    }

    public int getResultView(int def) {
        return prefs.getInt("resultView", def);
    }

    public void setTerminalTypeface(String value) {
        prefs.edit().putString("terminalTypeface", value).apply();
    }

    public String getTerminalTypeface(String def) {
        return prefs.getString("terminalTypeface", def);
    }

    public int getTextSize(int def) {
        return prefs.getInt("textSize", def);
    }

    public void setTextSize(int value) {
        putInt("textSize", value);
    }

    public void setConsoleStyle(int value) {
        putInt("consoleStyle", value);
    }

    public void setTextColor(ITextureAris.ColorType type, int color) {
        putInt("textColor_" + type.name(), color);
    }

    public int getTextColor(ITextureAris.ColorType type, int def) {
        return prefs.getInt("textColor_" + type.name(), def);
    }

    /** The console's text colour, that is the BASE colour. */
    public int getTextColor(int def) {
        return getTextColor(ITextureAris.ColorType.BASE, def);
    }

    public void setConsoleIdeStyle(int value) {
        putInt("consoleIdeStyle", value);
    }

    public void setInitText(String value) {
        prefs.edit().putString("initText", value).apply();
    }

    public int getKeyboardButtonColor(String key) {
        return prefs.getInt(key, 0);
    }

    public void setKeyboardButtonColor(int color) {
        putInt("keyboardButtonColor", color);
    }

    public void setKeyboardTextColor(int color) {
        putInt("keyboardTextColor", color);
    }

    public void setKeyboardStyle(int value) {
        putInt("keyboardStyle", value);
    }

    public int getKeyboardStyle(int def) {
        return prefs.getInt("keyboardStyle", def);
    }

    public void setWidgetId(int value) {
        putInt("widgetId", value);
    }

    public void setShowPlugins(boolean value) {
        prefs.edit().putBoolean("showPlugins", value).apply();
    }

    public boolean showKeyboardOnResume() {
        return prefs.getBoolean("showKeyboardOnResume", true);
    }

    public boolean shouldImmerseWithSystemInput() {
        return prefs.getBoolean("immerseWithSystemInput", false);
    }

    public boolean iconPackApplyColor() {
        return prefs.getBoolean("iconPackApplyColor", false);
    }

    /** 0 the built-in keyboard, 1 the system input method. */
    public int getInputMethod() {
        return prefs.getInt("inputMethod", 0);
    }

    public boolean isAutoInputEnabled() {
        return prefs.getBoolean("autoInputEnabled", false);
    }

    public String getAutoInputString() {
        return prefs.getString("autoInputString", "");
    }

    /** True only the first time it is asked for this key. */
    public boolean isFirstTimeWith(String key) {
        boolean first = prefs.getBoolean("firstTime_" + key, true);
        if (first) prefs.edit().putBoolean("firstTime_" + key, false).apply();
        return first;
    }

    /** The prefix of an executing line; $t and $T stand for the time and the date. */
    public String getConsoleOutput() {
        return prefs.getString("consoleOutput", "[$t] ");
    }

    /** The executing line; $s executable, $p its package, $c its class, $n display name, $t, $T. */
    public String getExecutingString() {
        return prefs.getString("executingString", "> $n");
    }

    public String getIconPack() {
        return prefs.getString("iconPack", "");
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, ?> e : new TreeMap<>(prefs.getAll()).entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        return sb.toString();
    }
}
