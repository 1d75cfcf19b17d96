/*
 * Chains the reward overlay's animation steps. Attached to the fade-in, it shows the background as
 * the fade-in starts. At the fade-in's end it starts a 200 ms fade-out of the label, whose end
 * RewardFlyListener handles. Control finally reaches the lambda, which hides the overlay layout
 * and then runs callback, returning its result.
 */
package com.ss.berris.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Once the "+N" overlay has faded in, fades out its label and flies the number to the points
 * (GoPremiumFreeActivity.RewardFlyListener); then hides the overlay and runs callback.
 */
public class RewardAnimationListener extends AnimatorListenerAdapter {
    private final TextView rewardedPointsText;
    private final View background;
    private final GoPremiumFreeActivity activity;
    private final TextView rewardedPointsNumber;
    private final View layoutRewardedPoints;
    private final Function0<Unit> callback;

    public RewardAnimationListener(TextView rewardedPointsText, View background, GoPremiumFreeActivity activity,
                                   TextView rewardedPointsNumber, View layoutRewardedPoints, Function0<Unit> callback) {
        this.rewardedPointsText = rewardedPointsText;
        this.background = background;
        this.activity = activity;
        this.rewardedPointsNumber = rewardedPointsNumber;
        this.layoutRewardedPoints = layoutRewardedPoints;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The background appears as soon as the fade-in begins. The same view is later handed to
        // RewardFlyListener.
        background.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The label's animate() returns one shared ViewPropertyAnimator, and setListener replaces
        // any listener left on it, so this fade's listener is the only one.
        rewardedPointsText.animate().alpha(0f).setDuration(200).setListener(
                new GoPremiumFreeActivity.RewardFlyListener(activity, rewardedPointsNumber, background, () -> {
                    // The overlay is hidden before callback runs, so the callback already sees it
                    // gone.
                    layoutRewardedPoints.setVisibility(View.GONE);
                    // Returns callback's Unit, so the lambda satisfies Function0<Unit>.
                    return callback.invoke();
                })).start();
    }
}
