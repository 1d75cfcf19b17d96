/*
 * Converts a backend object into a UserInfo through the shared factory instance. It reads
 * identity, counters, points, invitation code, language, phone, the VIP flag and configs by fixed
 * field names.
 */
package com.ss.berris.agent;

import indi.shinado.piping.account.UserInfo;
import indi.shinado.piping.saas.ISObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * User mapper
 */
public final class UserMapper {
    public static final UserMapperFactory factory = new UserMapperFactory(null);

    public static final class UserMapperFactory {
        private UserMapperFactory() {
        }

        public UserMapperFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final UserInfo fromObject(ISObject obj) {
            Intrinsics.checkNotNullParameter(obj, "obj");
            CharSequence objectId = obj.getObjectId();
            // An object whose id is null or empty maps to null, so callers must handle a null
            // result.
            if (objectId == null || objectId.length() <= 0) {
                return null;
            }
            UserInfo userInfo = new UserInfo(obj.getObjectId(), obj.getString("platformId"), obj.getString("email"), obj.getString("name"), obj.getString("profile"), obj.getInt("contributions"), obj.getInt("collections"), obj.getString("points"), obj.getString("invitationCode"), obj.getString("language"));
            userInfo.phoneNumber = obj.getString("phone");
            // The backend isVIP field feeds isVIPPremium; isPremium is not set here.
            userInfo.isVIPPremium = obj.getBoolean("isVIP");
            userInfo.configs = obj.getString("configs");
            return userInfo;
        }
    }
}
