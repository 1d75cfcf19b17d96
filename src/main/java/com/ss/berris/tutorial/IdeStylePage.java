/*
 * Tutorial step 3: lets the user choose between two console start-up styles, off at position 0 and
 * on at position 1, each with its own start-up text. A selection posts ConsoleTextEvent with the
 * position and its text, plus a white base color, so the preview shows it, and updates the apply
 * button label. Position 0 applies at once and position 1 goes through watchAdThenApply. Applying
 * writes a white base color, the style and the init text, then finishes the step. refreshContent
 * posts the default base color to restore the preview.
 */
package com.ss.berris.tutorial;

import android.app.Activity;
import android.graphics.Color;

import com.ss.a2is.green.R;
import com.ss.aris.DefaultSettings;
import com.ss.aris.open.console.functionality.ITextureAris;
import com.ss.arison.ConsoleTextEvent;
import com.ss.arison.events.ColorChangedEvent;
import com.ss.views.CodingTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdeStylePage extends TutorialDialog {
    /**
     * One text per item, read by selection position: index 0 is plain text and index 1 carries
     * HTML font tags. Its size must match getItems, and the $v and $t markers are not replaced in
     * this class.
     */
    private final List<String> consoleTexts;

    public IdeStylePage(Activity activity) {
        super(activity, ConsoleLogger.INSTANCE.getTag() + "_IDE", true, true,
                true);
        this.consoleTexts = CollectionsKt.mutableListOf("" +
                "GNU/LINUX 4.15.0-26_generic x86-64\n" +
                "Aris v. $v.8920_nightly aris abui 2020\n" +
                ">_ Command-line user interface installed on device XNJI910323NP\n" +
                "Date and time initiated: $t\n" +
                "Initiating Protocol Aris...\n" +
                "Initialization completed.\n" +
                "\tssl_protocols TLSv1.2 TLSv1.3;\n" +
                "\tssl_ciphers ECDHE-ECDSA-AES128-GCM-SHA256:\n" +
                "\tECDHE-RSA-AES128-GCM-SHA256:\n" +
                "\tECDHE-ECDSA-AES256-GCM-SHA384:\n" +
                "\tECDHE-RSA-AES256-GCM-SHA384:\n" +
                "\tECDHE-ECDSA-CHACHA20-POLY1305:\n" +
                "\tECDHE-RSA-CHACHA20-POLY1305:\n" +
                "\tDHE-RSA-AES128-GCM-SHA256:DHE-RSA-AES256-GCM-SHA384;\n" +
                "\n" +
                "\tssl_stapling on;\n" +
                "\tssl_stapling_verify on;\n" +
                "\tresolver 1.1.1.1 1.0.0.1 8.8.8.8 8.8.4.4\n" +
                "\t208.67.222.222 208.67.220.220 valid=60s;\n" +
                "\tresolver_timeout 2s;",
                "\n" +
                "<font color='#20e5e8'>class</font> <font color='#dee820'>Console</font>(QMalnWindow):\n" +
                "<font color='#98e820'>#######################################################</font>\n" +
                "<font color='#b620e8'>....A <i>thread</i> is a thread of execution in a program. The Java</font>\n" +
                "<font color='#b620e8'>....Virtual Machine allows an application to have multiple</font>\n" +
                "<font color='#b620e8'>....threads of execution running concurrently.</font>\n" +
                "<font color='#b620e8'>....Every thread has a priority. </font>\n" +
                "<font color='#b620e8'>....Threads with higher priority are</font>\n" +
                "<font color='#b620e8'>....executed in preference to threads with lower priority. </font>\n" +
                "<font color='#b620e8'>....Each thread may or may not also be marked as a daemon. </font>\n" +
                "\n" +
                "<font color='#98e820'>#######################################################</font>\n" +
                "<font color='#98e820'># SIGNALS</font>\n" +
                "<font color='#98e820'># goingDown()</font>\n" +
                "<font color='#98e820'>#######################################################</font>\n" +
                "\n" +
                "....__IDESERVICE={}\n" +
                "....__IDECONNECTIONS={}\n" +
                "....__IDETERMINAL={}\n" +
                "....__IDECONSOLE={}\n" +
                "....__IDEPROFILES={}\n" +
                "\n" +
                "<font color='#98e820'>#.... Structure: </font>\n" +
                "<font color='#98e820'>#.... {\"head\":\"ssp\",\"tail\":\"tts\", \"body\":\"kept\",</font>\n" +
                "<font color='#98e820'>#........\"params\":{\"a\",\"b\"}} </font>\n" +
                "<font color='#98e820'>#.... on notify</font>\n" +
                "");
    }

    /**
     * The configuration is written before dismissDialog and finish, so the style and its init text
     * are stored when the tutorial moves on.
     */
    private final void applyIdeStyle() {
        // The white base matches the color onSelectionChanged posts for the preview, so what is
        // saved equals what was shown.
        getConfigurations().setTextColor(ITextureAris.ColorType.BASE, Color.WHITE);
        getConfigurations().setConsoleIdeStyle(getSelectedPosition());
        // get(-1) would throw, so this relies on a selection at 0 or 1.
        getConfigurations().setInitText(consoleTexts.get(getSelectedPosition()));
        dismissDialog();
        finish(true);
    }

    @Override
    public List<Integer> getItems() {
        return CollectionsKt.mutableListOf(Integer.valueOf(R.drawable.ide_style_off), Integer.valueOf(R.drawable.ide_style_on));
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public int getTotalSteps() {
        return 3;
    }

    @Override
    public int getSubtitlesRes() {
        return R.array.tutorial_3;
    }

    @Override
    public void onSelectionChanged() {
        // For both positions the text event comes first, then the white base color.
        EventBus.getDefault().post(new ConsoleTextEvent(getSelectedPosition(), this.consoleTexts.get(getSelectedPosition())));
        EventBus.getDefault().post(new ColorChangedEvent(ITextureAris.ColorType.BASE, Color.WHITE));
        CodingTextView codingTextView = (CodingTextView) findView(R.id.button_ctv);
        // Label only: premium or position 0 shows apply, otherwise watch-ad.
        if (isPremium()) {
            if (codingTextView != null) {
                codingTextView.showText(getActivity().getString(R.string.apply), IdeApplyNoop.INSTANCE);
            }
        } else if (getSelectedPosition() == 0) {
            if (codingTextView != null) {
                codingTextView.showText(getActivity().getString(R.string.apply), IdeConfirmNoop.INSTANCE);
            }
        } else if (codingTextView != null) {
            codingTextView.showText(getActivity().getString(R.string.watch_ad_to_apply), IdeWatchAdNoop.INSTANCE);
        }
    }

    @Override
    public void onApplyClicked() {
        // Decides by position alone: 0 applies directly and 1 always goes through
        // watchAdThenApply.
        if (getSelectedPosition() == 0) {
            applyIdeStyle();
        } else {
            watchAdThenApply();
        }
    }

    @Override
    public void applySelection() {
        // Runs the base step first, then saves and finishes exactly as a direct apply on position
        // 0 does.
        super.applySelection();
        applyIdeStyle();
    }

    @Override
    public void refreshContent() {
        // Restores only the base color from DefaultSettings; the console text posted during
        // selection is not reset here.
        EventBus.getDefault().post(
                new ColorChangedEvent(ITextureAris.ColorType.BASE,
                        new DefaultSettings().getBaseColor()
                ));
    }
}
