/*
 * Stores one user as a JSON string under key "user" in the "user" SharedPreferences file. save
 * writes every UserInfo field, and getUser parses them back on each call, so each call builds a
 * new object. login also stores the platform int. updateProfile merges the nickname and photo into
 * the stored user. Writes use apply, so later reads see them at once while the disk write happens
 * in the background.
 */
package indi.shinado.piping.account;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the signed-in user (SharedPreferences file "user").
 */
public class UserManager {
    private final SharedPreferences prefs;

    public UserManager(Context context) {
        prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public UserInfo getUser() {
        String json = prefs.getString("user", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            UserInfo u = new UserInfo(str(o, "id"), str(o, "platformId"), str(o, "email"), str(o, "nickName"),
                    str(o, "profilePic"), o.optInt("contributions"), o.optInt("collections"), str(o, "points"),
                    str(o, "invitationCode"), str(o, "language"));
            u.phoneNumber = str(o, "phoneNumber");
            u.configs = str(o, "configs");
            u.isPremium = o.optBoolean("isPremium");
            u.isVIPPremium = o.optBoolean("isVIPPremium");
            return u;
        } catch (JSONException e) {
            // Unparseable JSON reads as no user instead of throwing.
            return null;
        }
    }

    /** Signs the user in on the given platform. */
    public void login(UserInfo user, int platform) {
        prefs.edit().putInt("platform", platform).apply();
        save(user);
    }

    /** Takes the nickname and photo of the given profile into the signed-in user. */
    public void updateProfile(UserInfo profile) {
        UserInfo user = getUser();
        if (user == null) {
            // With no stored user, the given profile is saved as the whole user, ids included.
            user = profile;
        }
        user.nickName = profile.nickName;
        user.profilePic = profile.profilePic;
        save(user);
    }

    private void save(UserInfo u) {
        JSONObject o = new JSONObject();
        try {
            o.put("id", u.id).put("platformId", u.platformId).put("email", u.email).put("nickName", u.nickName)
                    .put("profilePic", u.profilePic).put("contributions", u.contributions)
                    .put("collections", u.collections).put("points", u.points)
                    .put("invitationCode", u.invitationCode).put("language", u.language)
                    .put("phoneNumber", u.phoneNumber).put("configs", u.configs)
                    .put("isPremium", u.isPremium).put("isVIPPremium", u.isVIPPremium);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and neither occurs with these
            // literal keys and these value types.
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("user", o.toString()).apply();
    }

    private static String str(JSONObject o, String key) {
        // A missing key or JSON null gives null, not optString's empty string. Null fields
        // therefore round-trip as null, since put drops a null value.
        return o.isNull(key) ? null : o.optString(key);
    }
}
