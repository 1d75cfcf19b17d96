/*
 * Dialog for setting a user's nickname and profile photo, in one of two layouts; a layoutType of 1
 * selects the name-card layout. show() seeds nickname and photoPath from the current user and
 * wires up the buttons. pickProfileImage asks for storage permission, runs an image picker and
 * stores the chosen path, and saveProfile turns the gathered fields into a UserInfo. With no
 * current user, saving logs a new user in and writes a Users record to the backend; otherwise it
 * updates the existing profile. The regular layout saves on the go button, while the name-card
 * layout saves on dismissal once a photo has been picked.
 */
package com.ss.berris.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.ss.a2is.green.R;
import com.ss.berris.saas.LCObject;
import com.ss.common.WrapImageLoader;
import com.ss.common.activity.BaseActivity;

import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.account.UserManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileDialog extends Dialog {
    private final int layoutType;

    private final BaseActivity activity;
    private final UserInfo userInfo;
    /**
     * Mode 3 together with an existing user shows the share message in the regular layout.
     */
    private final int mode;
    private final UserManager userManager;
    private String nickname;
    private String photoPath;
    /**
     * Set once a photo has been picked in the name-card layout. It turns the go button into a
     * close button and makes dismissal save.
     */
    private boolean profileChanged;

    public ProfileDialog(BaseActivity activity, UserInfo userInfo, int mode, int layoutType) {
        super(activity, R.style.MGDialog);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.userInfo = userInfo;
        this.mode = mode;
        this.layoutType = layoutType;
        // The layout is set here, and the findViewById calls in show() depend on it.
        if (hasNameCard()) {
            setContentView(R.layout.dialog_set_profile_with_name_card);
        } else {
            setContentView(R.layout.dialog_set_profile);
        }
        this.userManager = new UserManager(this.activity);
    }

    /**
     * A missing id falls back to the default platform id and a missing email to an empty string.
     * The premium flags are copied from the current user, or false when there is none.
     */
    private final void saveProfile() {
        UserInfo current = this.userInfo;
        String id = current != null ? current.id : null;
        if (id == null) {
            id = UserInfo.DEFAULT_PLATFORM_ID;
        }
        String email = current != null ? current.email : null;
        if (email == null) {
            email = "";
        }
        String name = this.nickname;
        String photo = this.photoPath;
        UserInfo info = new UserInfo(id, email, name, photo);
        String invitationCode = current != null ? current.invitationCode : null;
        if (invitationCode == null) {
            // A user without an invitation code gets the current time as hex seconds.
            invitationCode = IdHelper.companion.newHexTimestamp();
        }
        info.invitationCode = invitationCode;
        info.isPremium = current != null ? current.isPremium : false;
        info.isVIPPremium = current != null ? current.isVIPPremium : false;

        // For a new user, a fresh invitation code overwrites the one above, the user is logged in
        // with type 3, and a backend Users record is written. An existing user only gets
        // updateProfile.
        if (this.userInfo == null) {
            info.invitationCode = IdHelper.companion.newHexTimestamp();
            this.userManager.login(info, 3);
            saveUserObject(info);
            return;
        }
        this.userManager.updateProfile(info);
    }

    private final void saveUserObject(UserInfo userInfo) {
        LCObject lCObject = new LCObject();
        lCObject.setName("Users");
        lCObject.put("platformId", userInfo.platformId);
        // The platform is always written as the fixed string Google; platformId comes from the
        // UserInfo built in saveProfile.
        lCObject.put("platform", "Google");
        lCObject.put("name", userInfo.nickName);
        lCObject.put("email", userInfo.email);
        lCObject.put("invitationCode", userInfo.invitationCode);
        lCObject.put("profile", userInfo.profilePic);
        lCObject.save(new SaveUserCallback());
    }

    /**
     * If the permission is denied, nothing happens and onPicked is never called.
     */
    private final void pickProfileImage(final ImageView imageView, final Function0<Unit> onPicked) {
        this.activity.askPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new BaseActivity.PermissionCallback() {

            @Override
            public final void onPermissionResult(boolean granted, boolean showRationale) {
                if (granted) {
                    ImagePicker picker = new ImagePicker(ProfileDialog.this.getActivity());
                    picker.setImagePickerCallback(new ImagePickerCallback() {

                        @Override
                        public void onImagesChosen(List<? extends ChosenImage> list) {
                            // Only the first chosen image is used; an empty result leaves the
                            // photo untouched and does not call onPicked.
                            if (list != null && (!list.isEmpty())) {
                                String path = list.get(0).getOriginalPath();
                                ProfileDialog.this.setPhotoPath(path);
                                WrapImageLoader.getInstance().displayImage(path, imageView);
                                onPicked.invoke();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Picker errors are ignored apart from the non-null check.
                            Intrinsics.checkNotNullParameter(message, "message");
                        }
                    });
                    // Metadata and thumbnail generation are turned off; only the original path is
                    // used.
                    picker.shouldGenerateMetadata(false);
                    picker.shouldGenerateThumbnails(false);
                    // The picker's result comes back through PickerResultListener, which hands the
                    // intent back to this same picker.
                    ProfileDialog.this.getActivity().startForResult(picker.getPickImageIntent(), new PickerResultListener(picker));
                }
            }
        });
    }

    private final boolean hasNameCard() {
        return this.layoutType == 1;
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getPhotoPath() {
        return this.photoPath;
    }

    @Override
    public void show() {
        super.show();
        // Seeding the fields from the current user means the save uses the existing photo and name
        // unless they are changed.
        UserInfo current = this.userInfo;
        if (current != null) {
            this.photoPath = current.profilePic;
            this.nickname = current.nickName;
        }
        if (!hasNameCard()) {
            ((TextView) findViewById(R.id.set_profile_message)).setText((this.mode != 3 || this.userInfo == null) ? R.string.set_profile_message_regular : R.string.set_profile_message_share);
            final ImageView imageView = (ImageView) findViewById(R.id.user_profile);
            TextView textView = (TextView) findViewById(R.id.user_name_input);
            UserInfo shown = this.userInfo;
            if (shown != null) {
                WrapImageLoader.getInstance().displayImage(shown.profilePic, R.drawable.agent_profile, imageView);
                Intrinsics.checkNotNullExpressionValue(textView, "userNameTv");
                textView.setText(shown.nickName);
            }
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    Intrinsics.checkNotNullExpressionValue(imageView, "profile");
                    ProfileDialog.this.pickProfileImage(imageView, NoOpProfileAction.INSTANCE);
                }
            });
            findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TextView nameInput = (TextView) ProfileDialog.this.findViewById(R.id.user_name_input);
                    Intrinsics.checkNotNullExpressionValue(nameInput, "findViewById<TextView>(R.id.user_name_input)");
                    ProfileDialog.this.setNickname(nameInput.getText().toString());
                    boolean complete = false;
                    // Both the photo path and the nickname must be non-empty. For example, a typed
                    // name with no photo ever chosen shows the profile-not-set toast and keeps the
                    // dialog open.
                    if (!(ProfileDialog.this.getPhotoPath() == null || ProfileDialog.this.getPhotoPath().length() == 0) && !(ProfileDialog.this.getNickname() == null || ProfileDialog.this.getNickname().length() == 0)) {
                        complete = true;
                    }
                    if (!complete) {
                        Toast.makeText(ProfileDialog.this.getContext(), R.string.profile_not_set, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // In this layout nothing else saves, so the save must come before the dismiss.
                    ProfileDialog.this.saveProfile();
                    ProfileDialog.this.dismiss();
                }
            });
        } else {
            ((ImageView) findViewById(R.id.profile)).setImageResource(R.drawable.agent_profile);
            findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // A second press after a photo was picked just closes the dialog, and the
                    // dismiss listener then saves.
                    if (ProfileDialog.this.profileChanged) {
                        ProfileDialog.this.dismiss();
                        return;
                    }
                    ImageView profile = (ImageView) ProfileDialog.this.findViewById(R.id.profile);
                    Intrinsics.checkNotNullExpressionValue(profile, "findViewById(R.id.profile)");
                    // After a picture is chosen, the button turns into "share" and reselecting is offered
                    final class ShowShareAction extends Lambda<Unit> implements Function0<Unit> {
                        ShowShareAction() {
                            super(0);
                        }

                        public final void run() {
                            ProfileDialog.this.profileChanged = true;
                            ((TextView) ProfileDialog.this.findViewById(R.id.btn_go)).setText(R.string.share);
                            View reselect = ProfileDialog.this.findViewById(R.id.btn_reselect);
                            Intrinsics.checkNotNullExpressionValue(reselect, "findViewById<View>(R.id.btn_reselect)");
                            reselect.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public Unit invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }
                    // The first press opens the picker, and only a completed pick runs
                    // ShowShareAction.
                    ProfileDialog.this.pickProfileImage(profile, new ShowShareAction());
                }
            });
            findViewById(R.id.btn_reselect).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ImageView profile = (ImageView) ProfileDialog.this.findViewById(R.id.profile);
                    Intrinsics.checkNotNullExpressionValue(profile, "findViewById(R.id.profile)");
                    // Reselecting swaps the photo without changing the button state.
                    ProfileDialog.this.pickProfileImage(profile, NoOpProfileAction.INSTANCE);
                }
            });
            setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    // Saves only when a photo was picked. In this layout the nickname comes only
                    // from the current user, so with no user it stays null.
                    if (ProfileDialog.this.profileChanged) {
                        ProfileDialog.this.saveProfile();
                    }
                }
            });
        }
        // In the regular layout, cancel dismisses without saving. In the name-card layout the
        // dismiss listener still saves if a photo was picked.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                ProfileDialog.this.dismiss();
            }
        });
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
