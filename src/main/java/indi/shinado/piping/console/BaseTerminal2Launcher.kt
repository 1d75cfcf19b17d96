/*
 * Runs a terminal-style launcher activity that joins a PipeManager (the command pipes), a
 * ConsoleHelper (results and input callbacks) and an IOHelper (the chosen input backend). onCreate
 * registers on EventBus, sets the content view and builds the PipeManager. When doCreate() agrees,
 * it loads the pipes, creates the ConsoleHelper, marks the system ready and then picks the
 * IOHelper. A script or runnable that arrives before readiness is held and replayed in
 * onSystemReady. On each enter the command is echoed through configurable templates, the input is
 * cleared and the executed pipe is logged to analytics. EventBus subscribers apply font, icon
 * pack, auto-input and refresh changes at runtime.
 */
package indi.shinado.piping.console

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.ss.aris.open.console.InputCallback
import com.ss.aris.open.console.OnEnterListener
import com.ss.aris.open.console.functionality.ITextureAris
import com.ss.aris.open.console.impl.AdvanceConsole
import com.ss.aris.open.console.impl.DeviceConsole
import com.ss.aris.open.console.impl.IConsoleResult
import com.ss.aris.open.icons.AbsIconPackManager
import com.ss.aris.open.pipes.BasePipe
import com.ss.aris.open.pipes.entity.Pipe
import com.ss.aris.open.pipes.impl.ScriptExecutor
import com.ss.aris.open.util.Logger
import com.ss.aris.open.util.TimeUtil
import com.ss.arison.DefaultPipesLoader
import com.ss.arison.ConsoleLauncherContract
import com.ss.arison.ArisonColors
import com.ss.arison.ArisonStrings
import com.ss.arison.events.ConsoleLogsEvent
import com.ss.arison.events.UserNameChangedEvent
import com.ss.arison.events.TerminalFontChangeEvent
import com.ss.arison.events.AutoInputEvent
import com.ss.berris.AdvertisingHost
import com.ss.berris.EnterHost
import com.ss.berris.LauncherContract
import com.ss.berris.analytics.Analytics
import com.ss.common.util.ActivityHelper

import icons.theme.event.IconPackAppliedEvent

import indi.shinado.piping.addons.icons.AndroidIconPackManager
import indi.shinado.piping.bridge.IInstantRun
import indi.shinado.piping.bridge.IScriptExecutor
import indi.shinado.piping.console.io.IOHelper
import indi.shinado.piping.console.io.InputMethodIOHelper
import indi.shinado.piping.pipes.IPipesLoader
import indi.shinado.piping.pipes.core.PipeManager
import indi.shinado.piping.pipes.core.StartPipeById
import indi.shinado.piping.pipes.impl.action.text.RefreshPipeEvent
import indi.shinado.piping.pipes.impl.instant.InstantRunChangeEvent
import indi.shinado.piping.pipes.impl.manage.AliasPipe
import indi.shinado.piping.pipes.impl.manage.OnAppAddEvent
import indi.shinado.piping.pipes.impl.manage.OnAppRemoveEvent
import indi.shinado.piping.pipes.impl.search.applications.ApplicationPipe
import indi.shinado.piping.pipes.search.translator.TranslatorFactory

import com.shinado.piping.keyboard.KeyboardIOHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseTerminal2Launcher : BaseRequestPermissionLauncher(), AdvanceConsole, IInstantRun, ConsoleLauncherContract, IScriptExecutor, IConsoleResult, LauncherContract {

    private val TAG = "DefaultInputLauncher"
    /**
     * Template read from configurations in onCreate; while it is empty, constructOutput echoes
     * nothing for any pipe.
     */
    private var executingString = ""
    /**
     * Prefix template put only before the first pipe of a chain; its $t and $T are filled at echo
     * time by formatOutput.
     */
    private var consoleOutput = ""
    /**
     * Persistent auto-typing switch taken from configurations and events; onResultsDisplayed types
     * a line only when this and autoInputEnabledTemp are both true.
     */
    private var autoInputEnabled: Boolean = false
    private var autoInputEnabledTemp = true
    /**
     * Lines cycled by onResultsDisplayed, with logIndex pointing at the next one to type.
     */
    private var logs = arrayOf<String>()
    private val mHandler = Handler()

    protected var isSystemReady = false
    /**
     * Script held by execute(String) while the system is not ready; one slot, so a later call
     * before readiness replaces it.
     */
    private var script: String? = null
    /**
     * Single pending runnable from waitUntilReady, run once by onSystemReady and then cleared.
     */
    private var readyRunnable: Runnable? = null

    protected var mIOHelper: IOHelper? = null
    protected lateinit var ipManager: AbsIconPackManager

    protected lateinit var mPipeManager: PipeManager
    protected var mConsoleHelper: ConsoleHelper? = null
    private var logIndex: Int = 0
    protected var mInputBlock: Boolean = false
    private var mOnEnterListener: OnEnterListener? = null
    private var customTypeface: Typeface? = null
    private var show_input_hint = false

    /**
     * The flag is set even when no IOHelper exists yet, so mInputBlock tracks the request, not the
     * backend.
     */
    override fun blockInput() {
        mIOHelper?.blockInput()
        mInputBlock = true
    }

    abstract override val defaultTextSize: Int

    abstract val defaultTypeface: String

    abstract val initString: String

    fun addInputCallback(callback: InputCallback?) {
        mConsoleHelper!!.addInputCallback(callback)
    }

    /**
     * The console shows the pipe only when it is non-null, but the IOHelper always receives the
     * call, including with null.
     */
    fun buildConnection(pipe: Pipe?) {
        if (pipe != null) {
            mConsoleHelper!!.displayPipe(pipe)
        }
        mIOHelper!!.buildConnection(pipe)
    }

    override fun clear() {
        mIOHelper?.clearInput()
    }

    override fun clearInput() {
        mIOHelper?.clearInput()
    }

    /**
     * Unlike clear(), this also runs the validateInput hook, which subclasses may override.
     */
    override fun clearResults() {
        mIOHelper?.clearInput()
        validateInput()
    }

    protected abstract fun doCreate(): Boolean

    protected abstract fun setContentView()

    override fun disableAutoTypingEffect() {
        autoInputEnabledTemp = false
    }


    override fun disableContactPipe() {
        getPipeManager().removePipe(1)
    }

    override fun displayResults(vararg pipe: Pipe) {
        mConsoleHelper!!.displayResults(*pipe)
    }

    protected fun displayResultsOnStart() {
        displayResultsOnEmpty()
    }

    protected fun doBuildConnection(pipe: Pipe?) {
        mConsoleHelper!!.selectOnLongPress(pipe)
    }

    /**
     * The !! assertion means a null runnable throws instead of being ignored; the post runs on the
     * handler created with this activity.
     */
    protected fun doDelay(runnable: Runnable?, time: Long) {
        mHandler.postDelayed(runnable!!, time)
    }

    /**
     * The input method is shown on resume only when the caller passes show as false and the
     * configuration asks for the keyboard on resume.
     */
    override fun doPostResume(show: Boolean) {
        if (!show && configurations.showKeyboardOnResume()) {
            Logger.d("DefaultLauncher", "show input on resume")
            showInputMethodOnResume()
        }
    }

    override fun enableAutoTypingEffect() {
        autoInputEnabledTemp = true
    }

    override fun execute(pipe: Pipe?) {
        mConsoleHelper!!.onEnter(pipe)
    }

    override fun execute(script: String) {
        Logger.d("DefaultLauncher", "execute: $script")
        // Before onSystemReady the pipes are not loaded, so the script is stored and run later
        // against the same outputCallback.
        if (isSystemReady) {
            ScriptExecutor.executeScript(mPipeManager, script, outputCallback)
        } else {
            this.script = script
        }

    }

    override fun getAppList(): String {
        // Requires that pipe id 2 be an ApplicationPipe; the cast fails otherwise. For apps with
        // executables a and b the result is "a;b;", with a trailing separator.
        val basePipe: BasePipe? = mPipeManager.getBasePipeById(2)
        val pipe = basePipe as ApplicationPipe
        val pipes = pipe.all
        val sb = StringBuilder()
        for (app in pipes)
            sb.append(app.executable).append(";")

        return sb.toString()
    }

    protected fun getAutoInputEnabled(): Boolean {
        return autoInputEnabled
    }

    open fun getDefaultTextColor(): Int {
        return Color.WHITE
    }

    override fun getPipeManager(): PipeManager {
        return mPipeManager
    }

    override fun getTextColor(): Int {
        // Unlike getThemeTextColor, the fallback here is fixed white and ignores
        // getDefaultTextColor overrides.
        return configurations.getTextColor(Color.WHITE)
    }

    override fun getTextSize(): Int {
        return configurations.getTextSize(defaultTextSize)
    }

    fun getThemeTextColor(): Int {
        return configurations.getTextColor(ITextureAris.ColorType.THEME, getDefaultTextColor(ITextureAris.ColorType.THEME))
    }

    override fun getTypeface(): Typeface {
        return customTypeface ?: Typeface.DEFAULT
    }

    override fun isInputMethodShowing(): Boolean {
        return mIOHelper?.isShowing ?: false
    }

    override fun loadContactPipe() {
        Logger.d("DefaultLauncher", "loadContactPipe")
        // The current icon pack manager is attached before the pipe is added so its icons match
        // those of the other pipes, then a confirmation line is typed into the console.
        val mPipe = contactPipe
        mPipe.setIpManager(ipManager)
        getPipeManager().addNewPipe(mPipe, that.packageName)
        input(that.getString(ArisonStrings.contact_enabled))
    }

    @Subscribe
    open fun onAppAddEvent(event: OnAppAddEvent?) {

    }

    @Subscribe
    open fun onAppRemoveEvent(event: OnAppRemoveEvent?) {

    }

    @Subscribe
    open fun onAutoInputChanged(event: AutoInputEvent) {
        autoInputEnabled = event.value
    }

    @Subscribe
    fun onAutoInputChanged(event: ConsoleLogsEvent) {
        // Resetting logIndex makes auto-typing restart from the first of the new lines.
        logs = event.value.split("\n").toTypedArray()
        logIndex = 0
    }

    open fun onBackKeyPressed(): Boolean {
        // Only a KeyboardIOHelper consumes Back; with any other backend it returns false and the
        // default handling runs.
        if (mIOHelper is KeyboardIOHelper) {
            val exit = hideInputMethod(true)
            if (exit) {
                // The host cast assumes the activity also implements AdvertisingHost; the toast is
                // only a hint, and the return value still decides the exit.
                val host = that as AdvertisingHost
                if (host.shouldConfirmExit()) {
                    Toast.makeText(that, ArisonStrings.press_again_to_exit, Toast.LENGTH_SHORT).show()
                }
            }
            return exit
        }
        return false
    }

    protected open fun onContentViewSet() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onInitCreate()

        // Registration happens before any pipe loads, so events posted during loading reach the
        // subscribers below.
        EventBus.getDefault().register(this)

        setContentView()
        onContentViewSet()

        // mPipeManager is assigned before doCreate() so onPause, onResume and onDestroy can use it
        // even when doCreate() returns false.
        mPipeManager = PipeManager()

        if (doCreate()) {

            val loader = providePipesLoader()
            // The package passed to the loader is the plugin's when mPluginPackage is set, else
            // this app's own.
            mPipeManager.load(that, loader, mPluginPackage?.packageName
                    ?: packageName, this, TranslatorFactory.getTranslator(that))

            // Id 18 is the one reportExecuting treats as an alias and resolves through
            // ScriptExecutor.convert.
            mPipeManager.addNewPipe(AliasPipe(18), packageName)

            mConsoleHelper = ConsoleHelper(this, mPipeManager)

            // Marking ready before the IOHelper exists means replayed scripts and runnables run
            // before onIOHelperCreated.
            onSystemReady()
            refreshInputMethod(configurations.inputMethod)
        }

        setupConsoleThemeColor()
        setupThemeColor(getThemeTextColor())

        autoInputEnabled = configurations.isAutoInputEnabled
        val autoInputString = configurations.autoInputString
        // String.split always yields at least one element, so logs is never empty and the modulo
        // in onResultsDisplayed never divides by zero.
        logs = autoInputString.split("\n").toTypedArray()

        executingString = getExecutingString()
        consoleOutput = consoleOutputString()

        show_input_hint = configurations.isFirstTimeWith("show_input_hint")

        //set customTypeface
        val typeface = Typeface.createFromAsset(that.assets, configurations.getTerminalTypeface(defaultTypeface))
        onTerminalFontChange(typeface)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPipeManager.onDestroy()
    }

    override fun onEnter(pipe: Pipe?, text: String?) {
        // Echo is skipped when constructOutput yields an empty string, for example for $#clear or
        // an empty executing template.
        val constructString = constructOutput(pipe)
        if (constructString.isNotEmpty())
            input(constructString)

        clearResults()

        val listener = mOnEnterListener
        // The listener is one-shot: it fires on the next enter and is then dropped.
        listener?.run {
            onEnter()
            mOnEnterListener = null
        }

        // && binds tighter than ||, so this reads as: pipe is null, or (id is not 11 and the pipe
        // has no result). The manager then restarts after 200 ms.
        if (shouldDisplayOnEmpty() && (pipe == null || pipe.id != 11 && !pipe.hasResult())) {
            doDelay(Runnable { displayResultsOnEmpty() }, 200L)
        }

        reportExecuting(pipe, text)
    }

    abstract fun onIOHelperCreated()

    abstract fun onIOHelperNull()

    @Subscribe
    fun onIconPackAppliedEvent(event: IconPackAppliedEvent?) {
        refreshIconPack()
    }

    protected open fun onInitCreate() {

    }

    protected fun onInputMethodReady() {
        if (shouldImmerseWithSystemInput()) {
            hideStatusBar()
        } else {
            immerse()
        }
        Handler().postDelayed({ showInputMethod(true) }, 100L)
    }

    @Subscribe
    fun onInstantRunConfiged(event: InstantRunChangeEvent?) {
        val pipe: BasePipe? = mPipeManager.getBasePipeById(3)
        pipe?.refresh()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK)
            onBackKeyPressed()
        else
            super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        stopTicking()
        Logger.d("DefaultLauncher", "hide input on pause")
        mPipeManager.onPause()
    }

    @Subscribe
    fun onRefreshEvent(event: RefreshPipeEvent?) {
        val pipes = mPipeManager.allPipes
        for (pipe in pipes) {
            pipe.refresh()
        }
    }

    open fun onResultsDisplayed(isSelected: Boolean) {
        // Example: with logs ["ls","cd"], successive calls type ls, cd, ls; an empty config string
        // yields one empty line.
        if (autoInputEnabled && autoInputEnabledTemp) {
            input(logs[(logIndex++) % logs.size])
        }
    }

    override fun onResume() {
        super.onResume()
        startTicking()
        mPipeManager.onResume()
    }

    override fun onSelected(pipe: Pipe?) {

    }

    override fun onSystemReady() {
        Logger.d("SystemReady", "onSystemReady")
        isSystemReady = true
        // Local copies let the nullable fields be run and cleared safely; each is run at most once
        // per readiness.
        val runnable = readyRunnable
        runnable?.run {
            Logger.d("SystemReady", "run waitUntilReady() runnable")
            run()
            readyRunnable = null
        }
        val s = script
        s?.run {
            ScriptExecutor.executeScript(mPipeManager, this, outputCallback)
            script = null
        }
    }

    protected open fun onTerminalClicked() {
        showInputMethod(true)
    }

    open fun onTerminalFontChange(typeface: Typeface) {
        // When the helper is not Configurable, only customTypeface changes, and getTypeface
        // returns it for the rest of the console.
        val helper = mIOHelper
        if (helper is IOHelper.Configurable) {
            helper.setTypeface(typeface)
        }
        customTypeface = typeface
    }

    @Subscribe
    fun onTerminalFontChange(event: TerminalFontChangeEvent) {
        val typeface = Typeface.createFromAsset(that.assets, event.value)
        onTerminalFontChange(typeface)
    }

    @Subscribe
    fun onUserNameChanged(event: UserNameChangedEvent?) {
        setIndicator(null)
    }

    open fun provideIOHelper(inputMethod: Int): IOHelper? {
        // A D-pad, trackball or wheel device always gets InputMethodIOHelper; otherwise 0 picks
        // KeyboardIOHelper, 1 picks InputMethodIOHelper and any other value gives null.
        return if (isHardKeyboard)
            InputMethodIOHelper()
        else when (inputMethod) {
            0 -> KeyboardIOHelper()
            1 -> InputMethodIOHelper()
            else -> null
        }
    }

    protected fun provideInputResultViewParent(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    protected fun providePipesLoader(): IPipesLoader {
        return DefaultPipesLoader()
    }

    protected open fun refreshInputMethod(inputMethod: Int) {
        Logger.d("KeyboardIOHelper", "refreshInputMethod: " + inputMethod)
        // The matching hook runs after assignment so subclasses see the new helper or its absence;
        // refreshIconPack then reattaches icons to all pipes.
        mIOHelper = provideIOHelper(inputMethod)
        if (mIOHelper != null)
            onIOHelperCreated()
        else
            onIOHelperNull()

        refreshIconPack()
    }

    override fun releaseInput() {
        mIOHelper?.releaseInput()
        mInputBlock = false
    }

    fun removeInputCallback(callback: InputCallback?) {
        mConsoleHelper!!.removeInputCallback(callback)
    }

    protected fun setAutoInputEnabled(autoInputEnabled: Boolean) {
        this.autoInputEnabled = autoInputEnabled
    }

    override fun setInputType(type: DeviceConsole.InputType) {
        mIOHelper?.setInputType(type)
    }

    abstract override fun setTextSize(size: Int)

    protected open fun setupConsoleThemeColor(textColor: Int, backgroundColor: Int) {

    }

    protected open fun setupThemeColor(textColor: Int) {
    }

    protected fun shouldDisplayOnEmpty(): Boolean {
        return true
    }

    protected open fun shouldImmerseWithSystemInput(): Boolean {
        // True for hard-keyboard devices, when the helper reports it can hide the status bar, or
        // when the configuration asks for it.
        return isHardKeyboard || (mIOHelper?.canHideStatusBar() ?: false || configurations.shouldImmerseWithSystemInput())
    }

    @Subscribe
    open fun startPipeById(event: StartPipeById) {
        // Does nothing when the id is unknown or the base pipe has no default pipe.
        val pipe: BasePipe? = getPipeManager().getBasePipeById(event.id)
        pipe?.defaultPipe?.apply {
            startExecution()
        }
    }

    override fun updateInstantRuns() {
        val pipe: BasePipe = mPipeManager.getBasePipeById(5)
        pipe.refresh()
    }

    open fun validateInput() {

    }

    override fun waitUntilReady(runnable: Runnable) {
        // Runs synchronously on the calling thread when ready; otherwise it overwrites any earlier
        // pending runnable.
        if (isSystemReady) {
            Logger.d("SystemReady", "waitUntilReady() run now")
            runnable.run()
        } else {
            Logger.d("SystemReady", "waitUntilReady() wait")
            readyRunnable = runnable
        }
    }


    private fun consoleOutputString(): String {
        return configurations.consoleOutput
    }

    private fun getExecutingString(): String {
        return configurations.executingString
    }

    /**
     * Builds the echo line recursively along the pipe chain. With executingString "$s",
     * consoleOutput "> " and pipe b whose previous is a, the result is "> a -> b": only the head
     * of the chain gets the prefix.
     */
    private fun constructOutput(pipe: Pipe?): String {
        pipe ?: return ""

        if ("\$#clear" == pipe.executable) {
            return ""
        }

        if (executingString.isEmpty()) {
            return ""
        }

        // The previous pipe is read through get(), which may give null; null marks the head of a
        // chain.
        val previous = pipe.getPrevious().get()
        return when {
            previous != null -> {
                if (executingString.isEmpty()) ""
                else (constructOutput(previous)) + " -> " + (getExecutingString(pipe))
            }
            executingString.isNotEmpty() -> getConsoleOutput() + getExecutingString(pipe)
            else -> ""
        }
    }

    private fun displayResultsOnEmpty() {
        mPipeManager.start()
    }

    private fun formatOutput(s: String): String {
        // $t becomes the time with seconds and $T the date and time, as given by TimeUtil.
        return s.replace("\$t", TimeUtil.getTimeWithSecond()).replace("\$T", TimeUtil.getDateTime())
    }

    private fun getConsoleOutput(): String {
        return formatOutput(consoleOutput)
    }

    // Fills the placeholders of the configured executing string for the given pipe
    private fun getExecutingString(pipe: Pipe): String {
        val executable = pipe.getExecutable()
        // The executable is split on commas. For "com.app,Main", $p becomes "com.app" and $c
        // becomes "Main"; without a comma, $c gets the whole executable.
        val exArray = executable.split(",").toTypedArray()
        // $s is replaced first, so placeholder text inside the executable itself is also
        // substituted by the later replaces.
        val executingString = executingString.replace("\$s", executable)
        var tempOutput = executingString.replace("\$t", TimeUtil.getTimeWithSecond())
                .replace("\$T", TimeUtil.getDateTime())
                .replace("\$p", exArray[0]).replace("\$n", pipe.getDisplayName())
        return if (this.executingString.contains("\$c")) {
            if (exArray.size > 1) {
                tempOutput.replace("\$c", exArray[1])
            } else {
                tempOutput.replace("\$c", executable)
            }
        } else tempOutput
    }

    private fun hideStatusBar() {
        // On API levels below 21 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = option
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    private fun immerse() {
        // The condition is evaluated again here, so the choice between immersing and showing the
        // bar follows the current helper and configuration.
        if (shouldImmerseWithSystemInput())
            ActivityHelper.immerse(that)
        else showStatusBar()
    }

    private val isHardKeyboard: Boolean
        get() = that.resources.configuration.navigation.run {
            (this == Configuration.NAVIGATION_DPAD || this == Configuration.NAVIGATION_TRACKBALL
                    || this == Configuration.NAVIGATION_WHEEL)
        }

    private fun refreshIconPack() {
        var ip = configurations.iconPack
        if (ip.startsWith("drawable://")) {
            ip = "" + resources.getIdentifier(ip.replace("drawable://", ""), "drawable", packageName)
        }
        // A new manager is built, loaded and then pushed to every pipe so all of them share it.
        ipManager = getIpManager(ip)
        ipManager.applyThemeColor = configurations.iconPackApplyColor()
        ipManager.load()
        for (pipe in mPipeManager.allPipes)
            pipe.setIpManager(ipManager)
    }

    protected open fun getIpManager(ip: String): AbsIconPackManager {
        return AndroidIconPackManager(that, ip)
    }

    private fun reportExecuting(pipe: Pipe?, text: String?) {
        // Example names: null pipe gives "NULL", no base pipe gives "BP_NULL", an ApplicationPipe
        // gives "Application" after "Pipe" is stripped, and an alias resolving to it gives
        // "alias_Application".
        var executed = pipe
        val name: String
        if (executed == null) {
            name = "NULL"
        } else {
            val basePipe = executed.basePipe
            if (basePipe == null) {
                name = "BP_NULL"
            } else if (executed.id == 18) {
                // For aliases the executable is resolved to its target pipe; if no target base
                // pipe is found, the alias's own class name is reported.
                executed = ScriptExecutor.convert(getPipeManager(), executed.executable)
                name = if (executed?.basePipe == null) {
                    basePipe.javaClass.simpleName
                } else {
                    "alias_${executed.basePipe!!.javaClass.simpleName}"
                }
            } else {
                name = basePipe.javaClass.simpleName
            }
            // The host is told the id of the resolved pipe, so for an alias it receives the
            // target's id when resolution succeeds.
            if (that is EnterHost && executed != null) {
                (that as EnterHost).onPipeExecuted(executed.id)
            }
        }

        Analytics.logEvent(that, "exe_", text, name.replace("Pipe", ""))
    }

    private fun setupConsoleThemeColor() {
        // Each color falls back to its resource default when no terminal bar or background color
        // is configured.
        setupConsoleThemeColor(
                configurations.getTextColor(ITextureAris.ColorType.TERMINAL_BAR, that.resources.getColor(ArisonColors.terminal_bar_color)),
                configurations.getTextColor(ITextureAris.ColorType.TERMINAL_BACKGROUND, that.resources.getColor(ArisonColors.terminal_console_color)))
    }

    private fun showInputMethodOnResume() {
        // InputMethodIOHelper gets a 500 ms delay before the input is shown; other backends are
        // shown on the next handler turn.
        val time = if (mIOHelper is InputMethodIOHelper) 500L else 0L
        Handler().postDelayed({ showInputMethod(true) }, time)
    }

    private fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            // The bar is drawn black and FLAG_FULLSCREEN is cleared, undoing what hideStatusBar
            // set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.BLACK
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = option
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
