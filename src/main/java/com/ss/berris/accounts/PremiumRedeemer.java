/*
 * Redeems premium codes: the code is looked up in the backend Premium table, the user is made to
 * log in if needed, and the code is then claimed by that user or checked against them. Control
 * runs from showRedeemInput or redeem to queryPremiumCode, then ensureLoggedIn, then applyRedeem,
 * and ends in showSuccess or showFailure. A loading dialog is held in progressDialog between the
 * query and the result. When a login is needed, the pending step is kept in loginCallback and
 * resumed by onUserLogin, which fires only while this object is registered on EventBus;
 * showRedeemInput registers it and unregisterBus undoes that.
 */
package com.ss.berris.accounts;

import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ss.a2is.green.R;
import com.ss.berris.analytics.Analytics;
import com.ss.berris.event.PremiumStatusEvent;
import com.ss.berris.impl.PrefsStore;

import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserLoginEvent;
import indi.shinado.piping.account.UserManager;
import indi.shinado.piping.saas.IFoundCallback;
import indi.shinado.piping.saas.ISObject;
import indi.shinado.piping.saas.ISucceedCallback;
import indi.shinado.piping.saas.SaasFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PremiumRedeemer {

    public static final Companion companion = new Companion(null);

    private final Context context;
    private final UserManager userManager;
    /**
     * Loading dialog created by showProgress; it is null when none is showing.
     */
    private AlertDialog progressDialog;
    /**
     * Step to run on the next UserLoginEvent. Only ensureLoggedIn replaces it with a real
     * continuation, and it is reset after each login event.
     */
    private Function1<? super UserInfo, Unit> loginCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every redeem step logs the RedeemPremium event with a step name as its value, for
         * example "notFound" or "succeed".
         */
        public final void trackEvent(Context context, String value) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(value, "value");
            Analytics.logEvent(context, "RedeemPremium", value);
        }
    }

    /**
     * Creates a new PremiumRedeemer instance.
     *
     * @param activity mandatory context
     */
    public PremiumRedeemer(Context activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
        this.userManager = new UserManager(activity);
        // Starts as a do-nothing callback, so a login event that arrives before any redeem is
        // harmless.
        this.loginCallback = IgnoreUserAction.INSTANCE;
    }

    private final void dismissProgress() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared so that repeated calls do nothing.
        this.progressDialog = null;
    }

    private final void showProgress(int titleRes) {
        // Wraps the context in an AppCompat dialog theme so the AppCompat AlertDialog gets an
        // AppCompat theme whatever the context's own theme is.
        this.progressDialog = new AlertDialog.Builder(new ContextThemeWrapper(this.context, R.style.Theme_AppCompat_Dialog)).setTitle(titleRes).setView(R.layout.dialog_loading).show();
    }

    private final void showPremiumDialog() {
        Dialog dialog = new Dialog(this.context, R.style.MGDialog);
        dialog.setContentView(R.layout.dialog_become_premium);
        dialog.show();
        View okButton = dialog.findViewById(R.id.btn_ok);
        // If the layout has an OK button, it simply dismisses the dialog.
        if (okButton != null) {
            okButton.setOnClickListener(new DismissDialogListener(dialog));
        }
    }

    /**
     * A logged-in user goes straight to applyRedeem. Otherwise the continuation is stored and the
     * login screen is opened, and the flow resumes in onUserLogin with the user who logged in.
     */
    private final void ensureLoggedIn(final String code, final ISObject premium, final Function0<Unit> then) {
        UserInfo user = this.userManager.getUser();
        if (user != null) {
            applyRedeem(user, code, premium, "", then);
            return;
        }
        companion.trackEvent(this.context, "login");
        final class LoginCallback extends Lambda<Unit> implements Function1<UserInfo, Unit> {
            LoginCallback() {
                super(1);
            }

            @Override
            public Unit invoke(UserInfo o) {
                handle(o);
                return Unit.INSTANCE;
            }

            public final void handle(UserInfo userInfo) {
                Intrinsics.checkNotNullParameter(userInfo, "user");
                PremiumRedeemer.this.applyRedeem(userInfo, code, premium, "", then);
            }
        }

        this.loginCallback = new LoginCallback();
        LoginActivity.open(this.context);
    }

    /**
     * The outcome depends on the code's stored owner. No owner means this user claims the code.
     * The same owner succeeds when the code is VIP or was claimed from this app's package. Any
     * other owner fails. Both callers shown here pass an empty platform.
     */
    private final void applyRedeem(final UserInfo userInfo, final String code, final ISObject premium, final String platform, final Function0<Unit> then) {
        companion.trackEvent(this.context, "logged_in");
        boolean isVip = premium.getBoolean("isVIP");
        String packageName = premium.getString("packageName");
        CharSequence ownerId = premium.getString("userId");
        // Example: a fresh code with an empty userId and isVIP false receives this user's id,
        // nickname, email and platform plus this app's package name, and is then saved.
        if (ownerId == null || ownerId.length() <= 0) {
            companion.trackEvent(this.context, "id_nil");
            premium.put("userId", userInfo.id);
            premium.put("nickname", userInfo.nickName);
            premium.put("email", userInfo.email);
            premium.put("platform", platform);
            // VIP codes get no package binding, and on later checks isVip short-circuits the
            // package comparison.
            if (!isVip) {
                premium.put("packageName", this.context.getPackageName());
            }
            // Success is shown only after the claim has been saved; a failed save reports the
            // generic failure.
            premium.save(new ISucceedCallback() {

                @Override
                public void onSucceed(String result) {
                    companion.trackEvent(PremiumRedeemer.this.getContext(), "redeem1stSucceed");
                    PremiumRedeemer.this.showSuccess(code, then);
                }

                @Override
                public void onFail(String result) {
                    companion.trackEvent(PremiumRedeemer.this.getContext(), "failed2");
                    PremiumRedeemer.this.showFailure(R.string.failed, then);
                }
            });
        } else if (Intrinsics.areEqual(ownerId, userInfo.id)) {
            companion.trackEvent(this.context, "userIdMatched");
            // Example: same owner, isVIP false, and a stored package that differs from this app's
            // package leads to the package-not-matched failure.
            if (isVip || Intrinsics.areEqual(packageName, this.context.getPackageName())) {
                showSuccess(code, then);
            } else {
                companion.trackEvent(this.context, "packageNotMatched");
                showFailure(R.string.redeem_package_not_matched, then);
            }
        } else {
            companion.trackEvent(this.context, "notMatch");
            showFailure(R.string.redeem_user_not_matched, then);
        }
    }

    private final void queryPremiumCode(final String code, final Function0<Unit> then) {
        companion.trackEvent(this.context, "redeem");
        // The loading dialog stays up until showSuccess or showFailure calls dismissProgress.
        showProgress(R.string.loading);
        SaasFactory.INSTANCE.getQuery(this.context, "Premium").equalTo("code", code).find(new IFoundCallback() {

            @Override
            public void found(List<? extends ISObject> list) {
                if (list == null || list.isEmpty()) {
                    companion.trackEvent(PremiumRedeemer.this.getContext(), "notFound");
                    PremiumRedeemer.this.showFailure(R.string.redeem_code_not_found, then);
                    return;
                }
                // If several records share the code, only the first one is used.
                ISObject premium = list.get(0);
                PremiumRedeemer.this.ensureLoggedIn(code, premium, then);
            }

            @Override
            public void onFailed() {
                companion.trackEvent(PremiumRedeemer.this.getContext(), "failed3");
                PremiumRedeemer.this.showFailure(R.string.failed, then);
            }
        });
    }

    private final void showFailure(int reason, Function0<Unit> then) {
        dismissProgress();
        // The reason string is formatted into the hint. The follow-up then runs when this alert is
        // dismissed, whether by OK or any other way.
        new AlertDialog.Builder(this.context).setTitle(R.string.redeem_premium_failed).setMessage(this.context.getString(R.string.redeem_premium_failed_hint, this.context.getString(reason))).setPositiveButton(R.string.ok, null).setOnDismissListener(new DismissCallbackListener(then)).show();
    }

    private final void showSuccess(String code, Function0<Unit> then) {
        companion.trackEvent(this.context, "succeed");
        // Stores the code locally and broadcasts premium status as true before the success dialog
        // appears.
        new PrefsStore(this.context).savePremiumCode(code);
        EventBus.getDefault().post(new PremiumStatusEvent(true));
        dismissProgress();
        showPremiumDialog();
    }

    /**
     * Show redeem input
     *
     * @param then runnable on dismiss
     */
    public final void showRedeemInput(final Function0<Unit> then) {
        Intrinsics.checkNotNullParameter(then, "then");
        // Registering here lets onUserLogin receive the login event if a login is needed. EventBus
        // rejects a second registration of the same subscriber, so unregisterBus must run before
        // this is called again.
        EventBus.getDefault().register(this);
        final Dialog dialog = new Dialog(this.context, R.style.MGDialog);
        dialog.setContentView(R.layout.dialog_enter_redeem_code);
        // A cancel, such as the back key, runs the follow-up. The dismiss() calls below do not
        // count as a cancel.
        dialog.setOnCancelListener(new RedeemCancelListener(then));
        dialog.show();
        final EditText editText = (EditText) dialog.findViewById(R.id.redeem_code_input);
        dialog.findViewById(R.id.btn_go_redeem).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullExpressionValue(editText, "input");
                // The code is sent exactly as typed, without trimming, and the follow-up is handed
                // on so the result flow decides when it runs.
                PremiumRedeemer.this.queryPremiumCode(editText.getText().toString(), then);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new RedeemDismissAction(then, dialog));
    }

    public final void unregisterBus() {
        // Any exception from unregistering is swallowed, so this can be called unconditionally.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception unused) {
        }
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Redeem the code
     *
     * @param code code
     */
    public final void redeem(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Skips the input dialog and does not register on EventBus; the no-op follow-up means
        // nothing runs after the result dialog closes.
        queryPremiumCode(code, NoOpAction.INSTANCE);
    }

    @Subscribe
    public final void onUserLogin(UserLoginEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        companion.trackEvent(this.context, "logged_in");
        // The current continuation runs once and is then replaced by a do-nothing callback, so a
        // later login event does not trigger another redeem.
        Function1<? super UserInfo, Unit> callback = this.loginCallback;
        UserInfo userInfo = event.user;
        Intrinsics.checkNotNullExpressionValue(userInfo, "event.user");
        callback.invoke(userInfo);
        this.loginCallback = IgnoreLoginAction.INSTANCE;
    }
}
