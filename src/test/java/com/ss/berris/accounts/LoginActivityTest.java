/*
 * Checks sign-in from a device Google account. An existing Users row is expected to be reused, a
 * missing one created, and the user stored through UserManager and announced by a UserLoginEvent.
 * The test object subscribes to EventBus for the length of each test and collects the announced
 * users. CloudStore is cleared before and after each test so rows never carry over.
 */
package com.ss.berris.accounts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;

import com.ss.a2is.green.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;

import indi.shinado.piping.account.*;
import indi.shinado.piping.saas.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Users from UserLoginEvent posts, kept in the order they were posted.
     */
    private final List<UserInfo> logins = new ArrayList<>();

    @Subscribe
    public void onLogin(UserLoginEvent e) {
        logins.add(e.user);
    }

    @Before
    public void setUp() {
        CloudStore.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
        CloudStore.clear();
    }

    private Activity signIn(String account) {
        // A null account adds nothing, leaving the device with no account to sign in with.
        if (account != null) {
            shadowOf(AccountManager.get(app)).addAccount(new Account(account, "com.google"));
        }
        LoginActivity.open(app);
        // open is expected to start the login screen from the application context. That queued
        // intent is then built through setup, which runs the whole sign-in.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signInFindsTheUsersRow() throws Exception {
        // The id returned for the seeded row must become the stored user's id, which shows the row
        // was found rather than duplicated.
        String id = CloudStore.save("Users", null, Map.of("platformId", "ann@x.com", "name", "Ann", "invitationCode", "abc1"));

        Activity login = signIn("ann@x.com");
        // The screen is already finishing once setup returns, so sign-in completes within the
        // start-up callbacks.
        assertTrue(login.isFinishing());
        assertEquals(1, logins.size());
        UserInfo kept = new UserManager(app).getUser();
        assertEquals(id, kept.id);
        assertEquals("Ann", kept.nickName);
        assertEquals("abc1", kept.invitationCode);
        assertEquals(id, logins.get(0).id);
    }

    @Test
    public void signInMakesANewUser() throws Exception {
        signIn("bob@x.com");
        List<Map<String, Object>> rows = CloudStore.find("Users", Map.of("platformId", "bob@x.com"));
        // Exactly one row for the email means the new user was written once.
        assertEquals(1, rows.size());
        UserInfo kept = new UserManager(app).getUser();
        assertEquals(rows.get(0).get("objectId"), kept.id);
        assertEquals("bob@x.com", kept.email);
        assertFalse(kept.invitationCode.isEmpty());
        assertEquals(kept.id, logins.get(0).id);
    }

    @Test
    public void noAccountOrCloudFailureClosesWithMessage() {
        assertTrue(signIn(null).isFinishing());
        // With no account the activity still closes, showing the login_failed toast.
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // The failing switch stays on for the remaining call, so the second sign-in finds an
        // account but cannot reach the store. It must post no login and store no user.
        CloudStore.setFailing(true);
        assertTrue(signIn("ann@x.com").isFinishing());
        assertTrue(logins.isEmpty());
        assertNull(new UserManager(app).getUser());
    }
}
