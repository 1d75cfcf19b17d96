/*
 * Shows the agent's profile card and stats: the signed-in user, points, "collections" and
 * experience with a level progress bar. onViewCreated loads the stored user and points, creates
 * the PrefsStore and InternalConfigs, registers on EventBus and then calls updateViews.
 * updateViews counts the activities that answer the start intent, turns that count into bonus
 * flags, sums experience from it and fills the text and progress views. UserLoginEvent posts
 * replace the user, rebind the header and notify subclasses. bPref and configurations are
 * lateinit, so updateViews must not run before onViewCreated has assigned them.
 */
package com.ss.berris.agent

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.ss.a2is.green.R
import com.ss.aris.open.pipes.ExecutionStatistics
import com.ss.berris.accounts.LoginActivity
import com.ss.berris.impl.PrefsStore
import com.ss.berris.status.StatusChecker
import com.ss.common.WrapImageLoader
import com.ss.common.base.BaseConfigFragment
import com.ss.views.ProgressLineView
import indi.shinado.piping.account.UserInfo
import indi.shinado.piping.account.UserLoginEvent
import indi.shinado.piping.account.UserManager
import indi.shinado.piping.config.InternalConfigs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class AgentFragment : BaseConfigFragment() {

    lateinit var userManager: UserManager

    private val FLAG_POINTS_3 = 1
    private val FLAG_POINTS_8 = 1 shl 1
    private val FLAG_STATUS = 1 shl 2
    private val FLAG_BONUS = 1 shl 4
    private val FLAG_EXTRA_BONUS = 1 shl 5
    /**
     * Cached point total, loaded from PrefsStore in onViewCreated; setPoints changes only this
     * field, so the views show it after the next updateViews.
     */
    private var points: Int = 0

    /**
     * Bit set of the bonus conditions met; computeBonus only ORs bits in and never clears them.
     */
    private var flags: Int = 0
    lateinit var bPref: PrefsStore
    lateinit var configurations: InternalConfigs

    private var user: UserInfo? = null
    fun getUser(): UserInfo? = user

    /**
     * Hook for subclasses, called from onUserLogin only when the event carries a non-null user.
     */
    open fun onUserReady(user: UserInfo) {

    }

    fun getPoints(): Int {
        return points
    }

    /**
     * Recomputes every stat on each call. The exp bar shows exp as a percentage of the next level
     * threshold: exp 100 gives a max of 150 and a progress of 66.
     */
    open fun updateViews(){
        bindUser(user)
        val points = getPoints()
        val collections = countStartActivities()
        val bonus = computeBonus(collections)
        val exp = computeExp(collections, bonus)
        requireView().findViewById<TextView>(R.id.agent_collections_tv).text = collections.toString()
        requireView().findViewById<ProgressLineView>(R.id.agent_collections_progressView).setProgress(collections)
        requireView().findViewById<TextView>(R.id.agent_points_tv).text = points.toString()
        requireView().findViewById<ProgressLineView>(R.id.agent_points_progressView).setProgress(points)
        levelForExp(exp)
        val max = nextLevelExp(exp)
        requireView().findViewById<TextView>(R.id.agent_exp_tv).text = exp.toString()
        requireView().findViewById<ProgressLineView>(R.id.agent_exp_progressView).setProgress(((exp / max.toFloat()) * 100).toInt())

        // Signed out, a tap opens login; signed in, it copies the invitation code to the
        // clipboard.
        requireView().findViewById<LinearLayout>(R.id.agent_info_group).setOnClickListener {
            if(user == null){
                LoginActivity.open(requireContext())
            }else{
                val string = user!!.invitationCode
                copyToClipboard(string)
                Toast.makeText(requireContext(), R.string.user_id_copied, Toast.LENGTH_LONG).show()
            }
        }
        // Overrides what bindUser leaves here, because bindUser does not touch agent_level when
        // there is no user.
        requireView().findViewById<TextView>(R.id.agent_level).text = if(user == null) requireContext().getString(R.string.tap_to_sign_in) else user!!.invitationCode
    }

    private fun computeExp(
        collections: Int,
        bonus: Int
    ): Int {
        val customExp = configurations.size * 5
        val exp = ExecutionStatistics.getInstance(requireContext()).exp()
        log("exp: " + customExp + ", " + exp)
        // Each collection is worth 50 and each bonus 100. Example: 4 configurations (20) + 30
        // stats exp + 3 collections (150) + 2 bonuses (200) = 400.
        return customExp + exp + collections * 50 + bonus * 100
    }

    /**
     * Returns the first level whose threshold is not below exp. Example: exp 100 passes level 1
     * (56) and stops at level 2 (150), returning 2.
     */
    private fun levelForExp(exp: Int): Int {
        var i = 1
        while (expForLevel(i) < exp) {
            i++
        }
        return i
    }

    // Experience required to reach the given level
    private fun expForLevel(i: Int): Int {
        val d = i.toDouble()
        // Cubic curve truncated to an Int: level 1 gives 56, level 2 gives 150 and level 3 gives
        // 285.
        return (20.0 * (d * d * d * 0.04 + 0.8 * (d * d) + 2.0 * d)).toInt()
    }

    private fun copyToClipboard(string: String) {
        // Below Honeycomb the clipboard service is the older text ClipboardManager with a settable
        // text; newer versions take a plain-text ClipData.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = string
        } else {
            (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).setPrimaryClip(
                ClipData.newPlainText(
                    "text label",
                    string
                )
            )
        }
    }

    /**
     * Returns the first threshold strictly above exp, so exp that equals a threshold already
     * counts toward the next one: exp 56 returns 150.
     */
    private fun nextLevelExp(exp: Int): Int {
        var i = 1
        while (true) {
            val j = expForLevel(i)
            if (j <= exp) {
                i++
            } else {
                return j
            }
        }
    }

    /**
     * Counts the activities that match the start action with the default category, and hands the
     * resolved list to onActivitiesLoaded before returning the size.
     */
    private fun countStartActivities(): Int {
        val intent = Intent("com.ss.aris.start").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        return requireContext().packageManager.queryIntentActivities(intent, 0).apply {
            onActivitiesLoaded(this)
        }.size
    }

    open fun onActivitiesLoaded(list: List<ResolveInfo>) {

    }

    /**
     * Adds one for each condition met and sets its flag: at least 3 collections, at least 8,
     * status 1, a stored bonus and a stored extra bonus. Eight collections therefore count twice,
     * and the most is 5. A null count skips both collection checks.
     */
    open fun computeBonus(collections: Int?): Int {
        var i = 0
        if (collections != null) {
            if (collections >= 3) {
                i++
                flags = flags or FLAG_POINTS_3
            }
            if (collections >= 8) {
                i++
                flags = flags or FLAG_POINTS_8
            }
        }

        if (StatusChecker(requireContext()).getStatus() == 1) {
            i++
            flags = flags or FLAG_STATUS
        }

        if (bPref.hasBonus()) {
            i++
            flags = flags or FLAG_BONUS
        }

        if (bPref.hasExtraBonus()) {
            i++
            flags = flags or FLAG_EXTRA_BONUS
        }
        return i
    }

    fun setPoints(point: Int){
        this.points = point
    }

    private var pendingAction: (()->Unit)? = null

    /**
     * Pairs with the register call in onViewCreated, so subscription follows the view's lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onUserLogin(event: UserLoginEvent){
        this.user  = event.user
        bindUser(this.user)
        user?.apply {
            onUserReady(this)
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The user is read from UserManager before the base onViewCreated runs.
        userManager = UserManager(requireContext())
        this.user = userManager.user
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        bPref = PrefsStore(requireContext())
        configurations = InternalConfigs(requireContext(), requireContext().packageName)
        this.points = bPref.getPoints()
        updateViews()
    }

    /**
     * Signed in, this loads the avatar with ic_contact as the placeholder and shows the nickname
     * and invitation code. Signed out, it resets the avatar and shows the login label.
     */
    open fun bindUser(user: UserInfo?) {
        if(user != null) {
            WrapImageLoader.getInstance().displayImage(user.profilePic, R.drawable.ic_contact, requireView().findViewById<ImageView>(R.id.agent_profile))
            requireView().findViewById<TextView>(R.id.agent_name).text = user.nickName
            requireView().findViewById<TextView>(R.id.agent_level).text = user.invitationCode
        }else{
            requireView().findViewById<ImageView>(R.id.agent_profile).setImageResource(R.drawable.ic_contact)
            requireView().findViewById<TextView>(R.id.agent_name).setText(R.string.login)
        }
    }
}
