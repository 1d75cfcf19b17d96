/*
 * Base dialog for one tutorial step, where the user picks an image from a grid. show stores the
 * result callback and calls setupViews, which sets the layout, fills the grid from getItems, wires
 * item taps and the apply and skip buttons, then shows the dialog. Subclasses supply the resources
 * and counts and react through onSelectionChanged, onApplyClicked and refreshContent.
 * selectedPosition drives the highlight in the adapter. finish reports the completed flag and
 * selectedIndex to the callback.
 */
package com.ss.berris.tutorial

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import indi.shinado.piping.utils.DisplayUtil
import com.ss.a2is.green.R
import com.ss.arison.a3is.TutorialSkippedEvent
import com.ss.views.CodingTextView
import com.ss.views.CodingTextView.ButtonCallback
import indi.shinado.piping.config.InternalConfigs
import org.greenrobot.eventbus.EventBus

abstract class TutorialDialog(
    activity: Activity, from: String, fromService: Boolean = false,
    private val skippable: Boolean = true,
    fromRoot: Boolean = true,
) :
    BaseDialog(activity, from, fromService, R.style.MGDialog_Tutorial, fromRoot) {

    /**
     * Incremented on each item tap and settable from outside; it is passed to the callback as is.
     */
    private var selectedIndex: Int = 0
    private var completed: Boolean = false
    /**
     * -1 means no item is highlighted.
     */
    private var selectedPosition: Int = -1
    /**
     * Defaults to a no-op, so finish before show does nothing.
     */
    private var callback: (rebootActually: Boolean, completed: Boolean, selectedIndex: Int) -> Unit =
        { _, _, _ -> Unit }

    abstract fun getSubtitlesRes(): Int
    abstract fun getItems(): MutableList<Int>
    abstract fun getSpanCount(): Int
    abstract fun refreshContent()
    abstract fun getTotalSteps(): Int
    abstract fun onApplyClicked()
    abstract fun onSelectionChanged()
    fun isSkippable() = skippable

    private val adapter: BaseQuickAdapter<Int, BaseViewHolder> =
        object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.layout_tutorial_item) {

            override fun convert(helper: BaseViewHolder, t: Int) {
                bindItem(helper, t)
            }

            private fun bindItem(helper: BaseViewHolder, t: Int) {
                helper.setImageResource(R.id.item_image, t)

                val tick: View = helper.getView(R.id.item_tick)
                // Only the row at selectedPosition shows the boundary and a tick. The tick pops
                // from zero scale and alpha to full with an overshoot over 200 ms, and replays
                // every time that row is rebound.
                if (selectedPosition == helper.adapterPosition) {
                    helper.setVisible(R.id.item_boundary, true)
                    tick.alpha = 0f
                    tick.scaleX = 0f
                    tick.scaleY = 0f
                    tick.visibility = View.VISIBLE
                    tick.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200)
                        .setInterpolator(OvershootInterpolator()).start()
                } else {
                    helper.setVisible(R.id.item_boundary, false)
                    tick.visibility = View.GONE
                }
            }
        }

    private val configurations = InternalConfigs(activity)

    /**
     * Because -1 matches no adapter position, a full refresh clears every highlight before the
     * subclass refreshes its content.
     */
    private fun resetSelection() {
        selectedPosition = -1
        adapter.notifyDataSetChanged()
        refreshContent()
    }

    open fun setupViews() {
        setLayout()
        // Skippable dialogs are made non-cancelable; the others go fullscreen instead.
        if (skippable) {
            setCancelable(false)
        } else {
            setFullscreen(true)
        }

        findViewById<TextView>(R.id.tutorial_title)?.text =
            context.getString(R.string.tutorial) + "(" + getTotalSteps() + "/5)"

        // The array needs at least two entries, because the first two are read by index.
        val subtitles: Array<String> = context.resources.getStringArray(getSubtitlesRes())
        findViewById<TextView>(R.id.tutorial_subtitle)?.text = subtitles[0]
        findViewById<TextView>(R.id.tutorial_subtitle2)?.text = subtitles[1]

        val applyButton = findViewById<View>(R.id.btn_earn_points)
        // Apply stays disabled until the first item tap enables it.
        applyButton?.isEnabled = false

        val ctv = findViewById<CodingTextView>(R.id.button_ctv)
        ctv?.typeText(context.getString(R.string.apply), object : ButtonCallback {
            override fun onClick() {
            }
        })

        val rv: RecyclerView? = findViewById(R.id.tutorial_rv)
        rv?.layoutManager = GridLayoutManager(context, getSpanCount())
        adapter.setNewData(getItems())
        rv?.adapter = adapter

        val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
            private val spacing = DisplayUtil.dip2px(context, 3f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The base spacing is 3dp in pixels: rows get twice that on top and half on each
                // side, truncated. At 2x density: top 12px, sides 3px.
                outRect.top = (spacing * 2).toInt()
                outRect.left = (spacing / 2).toInt()
                outRect.right = (spacing / 2).toInt()
            }
        }

        rv?.addItemDecoration(itemDecoration)

        rv?.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val lastSelection: Int = selectedPosition
                selectedPosition = position
                applyButton?.isEnabled = true
                // Both the new and the previous position are rebound, so the old highlight clears
                // and the new tick animates.
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(lastSelection)
                ConsoleLogger.log(context, from + "_preview")
                selectedIndex++
                onSelectionChanged()
            }
        })

        applyButton?.setOnClickListener {
            onApplyClicked()
        }

        // This default skip dismisses and reports finish(false); show replaces it when fromRoot is
        // true.
        findViewById<View>(R.id.btn_skip)?.setOnClickListener {
            resetSelection()
            dismiss()
            finish(false)
        }

        show()

        // With no skip button or title, a non-skippable dialog leaves only apply, and its subtitle
        // is replaced with the config label.
        if (!skippable) {
            findViewById<View>(R.id.btn_skip)?.visibility = View.GONE
            findViewById<View>(R.id.tutorial_title)?.visibility = View.GONE

            findViewById<TextView>(R.id.tutorial_subtitle)?.setText(R.string.config)
        }
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getConfigurations(): InternalConfigs {
        return configurations
    }

    fun setSelectedIndex(id: Int) {
        selectedIndex = id
    }

    open fun setLayout() {
        setContentView(R.layout.dialog_tutorial_selections_rv)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(id: Int) {
        selectedPosition = id
    }

    /**
     * Entry point: the callback must be stored before setupViews shows the dialog.
     */
    fun show(
        fromRoot: Boolean,
        then: (rebootActually: Boolean, completed: Boolean, selectedIndex: Int) -> Unit
    ) {
        this.callback = then
        setupViews()
        if (fromRoot) {
            findViewById<TextView>(R.id.btn_skip)?.setText(R.string.skip_all)
            // Skip-all posts TutorialSkippedEvent and does not call finish, so the stored callback
            // is not invoked on this path.
            findViewById<TextView>(R.id.btn_skip)?.setOnClickListener {
                resetSelection()
                dismiss()
                EventBus.getDefault().post(TutorialSkippedEvent())
                ConsoleLogger.log(context, from + "_skip_all")
            }
        }
    }

    fun finish(rebootActually: Boolean) {
        callback.invoke(rebootActually, completed, selectedIndex)
    }

    /**
     * Lets the subclass refresh its content whenever the dialog is dismissed.
     */
    override fun onDismiss() {
        refreshContent()
    }

    override fun onShow() {
        super.onShow()
        // Strips "TTRL" from the origin tag, so "TTRL_theme" logs as "_theme_load".
        ConsoleLogger.log(context, from.replace("TTRL", "") + "_load")
    }

    /**
     * Only this sets completed; finish passes it to the callback.
     */
    override fun onCompleted() {
        completed = true
    }
}
