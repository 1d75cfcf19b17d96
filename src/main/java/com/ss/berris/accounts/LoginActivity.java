/*
 * Runs a sign-in with no screen of its own. onCreate picks the device account and queries the
 * cloud Users table for it. It then hands control to signedIn when a row maps to a user, or to
 * register when none does. register writes a new row and continues to signedIn with that same row
 * once it is saved. Every outcome, success or any failure, ends in finish(), and no content view
 * is ever set.
 */
package com.ss.berris.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ss.a2is.green.R;
import com.ss.berris.agent.IdHelper;
import com.ss.berris.agent.UserMapper;
import com.ss.berris.saas.LCObject;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserLoginEvent;
import indi.shinado.piping.account.UserManager;
import indi.shinado.piping.saas.IFoundCallback;
import indi.shinado.piping.saas.ISObject;
import indi.shinado.piping.saas.ISucceedCallback;
import indi.shinado.piping.saas.SaasFactory;

/**
 * Signs the user in, then finds the user's "Users" row by platformId or makes one, logs in through
 * UserManager and posts UserLoginEvent. Sign-in stand-in: the first account on the device
 * (AccountManager) is the platform account; with none, sign-in fails and the screen closes.
 */
public class LoginActivity extends Activity {
    /**
     * This account type code is passed to UserManager.login with every user signed in here.
     */
    private static final int PLATFORM_ACCOUNT = 1;

    public static void open(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A non-activity context has no task to join, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccounts();
        if (accounts.length == 0) {
            fail();
            return;
        }
        // Only the first account is used. With several accounts on the device, the others are
        // ignored.
        final Account account = accounts[0];
        SaasFactory.INSTANCE.getQuery(this, "Users").equalTo("platformId", account.name).find(new IFoundCallback() {
            @Override
            public void found(List<? extends ISObject> list) {
                // A null or empty result falls to register, and so does a first row that
                // fromObject maps to null. Any rows after the first are ignored.
                UserInfo user = list == null || list.isEmpty() ? null : UserMapper.factory.fromObject(list.get(0));
                if (user != null) {
                    signedIn(user);
                } else {
                    register(account);
                }
            }

            @Override
            public void onFailed() {
                fail();
            }
        });
    }

    private void register(Account account) {
        final LCObject row = new LCObject();
        row.setName("Users");
        row.put("platformId", account.name);
        row.put("platform", "Google");
        // The display name is the text before the first '@'. A name without '@' is kept whole.
        row.put("name", account.name.split("@")[0]);
        row.put("email", account.name);
        row.put("invitationCode", IdHelper.companion.newHexTimestamp());
        row.save(new ISucceedCallback() {
            @Override
            public void onSucceed(String result) {
                // Maps the in-memory row that was just saved, so the new user carries exactly the
                // fields put above.
                signedIn(UserMapper.factory.fromObject(row));
            }

            @Override
            public void onFail(String result) {
                fail();
            }
        });
    }

    private void signedIn(UserInfo user) {
        // The user is stored through login before the event is posted and before the screen
        // closes.
        new UserManager(this).login(user, PLATFORM_ACCOUNT);
        EventBus.getDefault().post(new UserLoginEvent(user));
        finish();
    }

    private void fail() {
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
        finish();
    }
}
