/*
 * Checks ProfileDialog, which collects a photo and a name. With no user, submitting both creates a
 * Users row and logs in with a hex invitation code. With an existing user only the local profile
 * changes. With the arguments 3 and 1, picking a photo turns the main button into share, and the
 * profile is saved when the dialog closes. A photo tap asks for READ_EXTERNAL_STORAGE unless
 * already granted, then starts a picker for a result that pick answers.
 */
package com.ss.berris.agent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.ss.a2is.green.R;
import com.ss.common.activity.BaseActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.*;

import indi.shinado.piping.account.*;
import indi.shinado.piping.saas.CloudStore;

@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        CloudStore.clear();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CloudStore.clear();
    }

    private void pick(String uri) {
        ShadowActivity shadow = shadowOf(activity);
        // The picker request must already be queued. It is consumed here and answered with the
        // chosen URI as data.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    private static List<Map<String, Object>> users() throws Exception {
        return CloudStore.find("Users", Map.of());
    }

    private void grant() {
        // Granting beforehand lets a photo tap go straight to the picker with no permission
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void submitName(ProfileDialog dialog, String name) {
        ((TextView) dialog.findViewById(R.id.user_name_input)).setText(name);
        dialog.findViewById(R.id.btn_go).performClick();
    }

    @Test
    public void newProfileIsSavedAndLoggedIn() throws Exception {
        ProfileDialog dialog = new ProfileDialog(activity, null, 0, 0);
        dialog.show();
        dialog.findViewById(R.id.user_profile).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        // The grant is fed back by hand, and only then is the picker started.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        pick("file:///sdcard/me.png");
        submitName(dialog, "Ann");

        assertFalse(dialog.isShowing());
        UserInfo user = new UserManager(activity).getUser();
        assertEquals("Ann", user.nickName);
        // A file URI is stored as its path.
        assertEquals("/sdcard/me.png", user.profilePic);
        assertTrue(user.invitationCode.matches("[0-9a-f]+"));
        Map<String, Object> row = users().get(0);
        assertEquals("Ann", row.get("name"));
        assertEquals("/sdcard/me.png", row.get("profile"));
        assertEquals(user.invitationCode, row.get("invitationCode"));
    }

    @Test
    public void profileNeedsPhotoAndName() throws Exception {
        grant();
        ProfileDialog dialog = new ProfileDialog(activity, null, 0, 0);
        dialog.show();
        // A name without a photo is refused with the profile_not_set toast.
        submitName(dialog, "Ann");
        assertEquals(activity.getString(R.string.profile_not_set), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.user_profile).performClick();
        pick("content://media/images/7");
        // Resetting makes the next check see only a new toast, not the earlier one.
        ShadowToast.reset();
        submitName(dialog, "");
        assertEquals(activity.getString(R.string.profile_not_set), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(new UserManager(activity).getUser());
        // An empty name with a photo is also refused, the dialog stays open, and nothing is stored
        // locally or in the store.
        assertTrue(users().isEmpty());
    }

    @Test
    public void userProfileIsUpdated() throws Exception {
        UserInfo user = new UserInfo("u1", "ann@x.com", "Ann", "/sdcard/a.png");
        user.invitationCode = "c0de";
        new UserManager(activity).login(user, 1);
        ProfileDialog dialog = new ProfileDialog(activity, user, 3, 0);
        dialog.show();
        assertEquals(activity.getString(R.string.set_profile_message_share),
                ((TextView) dialog.findViewById(R.id.set_profile_message)).getText().toString());
        submitName(dialog, "Bob");

        UserInfo kept = new UserManager(activity).getUser();
        assertEquals("u1", kept.id);
        assertEquals("Bob", kept.nickName);
        assertEquals("c0de", kept.invitationCode);
        // Updating an existing user keeps its id and invitation code and writes no Users row.
        assertTrue(users().isEmpty());
    }

    @Test
    public void nameCardPhotoTurnsButtonIntoShareAndSavesOnDismiss() throws Exception {
        grant();
        ProfileDialog dialog = new ProfileDialog(activity, null, 3, 1);
        dialog.show();
        dialog.findViewById(R.id.btn_cancel).performClick(); // no picture chosen: nothing saved
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(new UserManager(activity).getUser());
        assertTrue(users().isEmpty());

        dialog = new ProfileDialog(activity, null, 3, 1);
        dialog.show();
        TextView go = dialog.findViewById(R.id.btn_go);
        // Reselect stays hidden until a picture has been chosen.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_reselect).getVisibility());
        go.performClick();
        pick("file:///sdcard/card.png");
        assertEquals(activity.getString(R.string.share), go.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_reselect).getVisibility());
        // Picking alone saves nothing. It only switches the button to share and shows reselect.
        assertNull(new UserManager(activity).getUser());

        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap shares and closes the dialog, and the picked picture is saved as
        // profilePic on dismissal.
        assertFalse(dialog.isShowing());
        assertEquals("/sdcard/card.png", new UserManager(activity).getUser().profilePic);
    }
}
