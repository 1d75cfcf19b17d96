/*
 * The launcher Activity: a terminal screen whose console TextView collects output lines and
 * scrolls to the bottom after each one. Pipe output reaches input() through the printer callback.
 * A ticker posted on the main looper rewrites the terminal bar with the date and time every
 * second, from startTicking() until stopTicking(). Text size, colours and font are pushed onto
 * fixed sets of views. Every executed pipe adds one to the ExecutionStatistics count.
 */
package com.ss.a2is.green

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import com.ss.aris.open.console.functionality.ITextureAris
import com.ss.aris.open.pipes.BasePipe
import com.ss.aris.open.pipes.ExecutionStatistics
import com.ss.aris.open.util.TimeUtil
import com.ss.berris.AdvertisingHost
import com.ss.berris.EnterHost
import com.ss.berris.tutorial.ColorPickerDialog
import indi.shinado.piping.account.UserManager
import indi.shinado.piping.bridge.IConfigBridge
import indi.shinado.piping.console.BaseTerminal2Launcher
import indi.shinado.piping.pipes.impl.search.contacts.ContactPipe

/** The launcher: the terminal screen of activity_launcher. */
class Launcher : BaseTerminal2Launcher(), IConfigBridge, AdvertisingHost, EnterHost {

    /**
     * Bound to the main looper so the ticker can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val printer = BasePipe.OutputCallback { input(it) }
    private val ticker = object : Runnable {
        override fun run() {
            findViewById<TextView>(R.id.terminal_bar)!!.text = TimeUtil.getDateTime()
            // The runnable posts itself again each time, so it keeps running until stopTicking()
            // removes it.
            handler.postDelayed(this, 1000L)
        }
    }

    override val defaultTextSize = 14

    override val defaultTypeface = "Consolas.ttf"

    override val initString = "Type a command; Enter runs it."

    override fun setContentView() {
        setContentView(R.layout.activity_launcher)
    }

    override fun doCreate(): Boolean {
        // The size is applied to the text views before the first line is printed.
        applyTextSize(textSize)
        setIndicator(null)
        input(initString)
        return true
    }

    override fun onIOHelperCreated() {
        // attach() builds the input method's views, so it runs before the input method is reported
        // ready and before results are shown.
        mIOHelper!!.attach(this, mConsoleHelper!!)
        onInputMethodReady()
        displayResultsOnStart()
    }

    /** An unknown input method setting falls back to the system input method. */
    override fun onIOHelperNull() {
        refreshInputMethod(1)
    }

    override fun setTextSize(size: Int) {
        // The size is saved before it is applied, so it survives a restart.
        configurations.setTextSize(size)
        applyTextSize(size)
    }

    private fun applyTextSize(size: Int) {
        // Only these three views follow the text size; the terminal bar keeps its own.
        for (id in intArrayOf(R.id.console, R.id.indicator, R.id.input)) {
            findViewById<TextView>(id)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        }
    }

    override fun getContactPipe(): BasePipe = ContactPipe(1)

    override fun getOutputCallback(): BasePipe.OutputCallback = printer

    override fun input(text: String) {
        val console = findViewById<TextView>(R.id.console)!!
        // A newline is added only between lines. On an empty console "a" gives "a"; then "b" gives
        // "a\nb".
        console.append(if (console.length() == 0) text else "\n" + text)
        val scroll = findViewById<ScrollView>(R.id.console_scroll)!!
        // Posted so the scroll runs after the new text is laid out and reaches the real bottom.
        scroll.post { scroll.fullScroll(ScrollView.FOCUS_DOWN) }
    }

    override fun showInputMethod(show: Boolean) {
        if (show) mIOHelper?.show() else mIOHelper?.hide()
    }

    override fun hideInputMethod(hide: Boolean): Boolean {
        // With hide true, this returns the helper's hide() result, or true when there is no
        // helper. With hide false, nothing changes and it reports whether the input method is
        // hidden.
        return if (hide) mIOHelper?.hide() ?: true else !isInputMethodShowing()
    }

    override fun setIndicator(indicator: String?) {
        findViewById<TextView>(R.id.indicator)!!.text =
                indicator ?: ((UserManager(this).user?.nickName ?: "user") + ":~$")
    }

    override fun startTicking() {
        handler.post(ticker)
    }

    override fun stopTicking() {
        handler.removeCallbacks(ticker)
    }

    override fun getDefaultTextColor(type: ITextureAris.ColorType): Int {
        // PIPE and THEME fall to the else branch and use the theme colour.
        return when (type) {
            ITextureAris.ColorType.BASE -> Color.WHITE
            ITextureAris.ColorType.TERMINAL_BAR -> getColor(R.color.terminal_bar_color)
            ITextureAris.ColorType.TERMINAL_BACKGROUND -> getColor(R.color.terminal_console_color)
            else -> getColor(R.color.terminal_theme_color)
        }
    }

    override fun setupConsoleThemeColor(textColor: Int, backgroundColor: Int) {
        // The bar's background takes the text colour here, and setupThemeColor() sets the bar's
        // text colour.
        findViewById<TextView>(R.id.terminal_bar)!!.setBackgroundColor(textColor)
        findViewById<View>(R.id.terminal)!!.setBackgroundColor(backgroundColor)
    }

    override fun setupThemeColor(textColor: Int) {
        findViewById<TextView>(R.id.terminal_bar)!!.setTextColor(textColor)
        findViewById<TextView>(R.id.indicator)!!.setTextColor(textColor)
        // The console and input use getTextColor() rather than the textColor argument, which
        // colours only the bar and indicator.
        findViewById<TextView>(R.id.console)!!.setTextColor(getTextColor())
        findViewById<EditText>(R.id.input)!!.setTextColor(getTextColor())
    }

    override fun onTerminalFontChange(typeface: Typeface) {
        super.onTerminalFontChange(typeface)
        for (id in intArrayOf(R.id.terminal_bar, R.id.console, R.id.indicator)) {
            findViewById<TextView>(id)!!.typeface = typeface
        }
    }

    override fun selectColorTemplate(from: String) {
        // The Activity is recreated only when the picker reports true.
        ColorPickerDialog(this, false).show(false) { if (it) recreate() }
    }

    override fun shouldConfirmExit(): Boolean = true

    override fun onPipeExecuted(pipeId: Int) {
        // Each executed pipe adds one to the stored total, whatever its id.
        ExecutionStatistics.getInstance(this).record()
    }
}
