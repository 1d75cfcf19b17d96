/*
 * Handles the end of one row's lock-cover fade-out. The cover is taken out of the layout, and the
 * row's progress line animates to the given progress. UnlockTypeAction then takes over with the
 * subtitle, title and icon. The fields only carry these views and the value on to those two later
 * steps.
 */
package com.ss.berris.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.arison.views.AutoTypeTextView;
import com.ss.views.ProgressLineView;

/**
 * Once a row's lock cover has faded out, hides it, fills the row's progress line and then types
 * the unlock text (GoPremiumFreeActivity.UnlockTypeAction).
 */
public class UnlockAnimationListener extends AnimatorListenerAdapter {
    private final View cover;
    private final ProgressLineView progressLine;
    private final int progress;
    private final AutoTypeTextView subtitle;
    private final GoPremiumFreeActivity activity;
    private final TextView title;
    private final ImageView icon;

    public UnlockAnimationListener(View cover, ProgressLineView progressLine, int progress, AutoTypeTextView subtitle,
                                   GoPremiumFreeActivity activity, TextView title, ImageView icon) {
        this.cover = cover;
        this.progressLine = progressLine;
        this.progress = progress;
        this.subtitle = subtitle;
        this.activity = activity;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A view faded to alpha 0 still takes space and receives touches, while GONE removes both.
        cover.setVisibility(View.GONE);
        // The action is built now, but per the class comment the typing starts only once the
        // progress line has filled.
        progressLine.animateProgress(progress, new GoPremiumFreeActivity.UnlockTypeAction(subtitle, activity, title, icon));
    }
}
