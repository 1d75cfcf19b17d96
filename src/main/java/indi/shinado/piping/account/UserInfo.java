/*
 * Holds a user's profile and counters as public mutable fields. The four-argument constructor sets
 * platformId equal to id. The full constructor calls it and then overwrites platformId, so the two
 * ids differ only when given differently. Fields that no constructor sets keep Java defaults:
 * null, 0 or false.
 */
package indi.shinado.piping.account;

/**
 * A signed-in user.
 */
public class UserInfo {
    /** Id of a user who set a profile on this device without signing in. */
    public static final String DEFAULT_PLATFORM_ID = "default";

    public String id;
    public String platformId;
    public String email;
    public String nickName;
    public String profilePic;
    public int contributions;
    public int collections;
    /**
     * Unlike the int counters above, this is a String.
     */
    public String points;
    public String invitationCode;
    public String language;
    public String phoneNumber;
    public String configs;
    public boolean isPremium;
    public boolean isVIPPremium;

    public UserInfo(String id, String email, String nickName, String profilePic) {
        this.id = id;
        this.platformId = id;
        this.email = email;
        this.nickName = nickName;
        this.profilePic = profilePic;
    }

    public UserInfo(String objectId, String platformId, String email, String name, String profile,
                    int contributions, int collections, String points, String invitationCode, String language) {
        this(objectId, email, name, profile);
        this.platformId = platformId;
        this.contributions = contributions;
        this.collections = collections;
        this.points = points;
        this.invitationCode = invitationCode;
        this.language = language;
    }
}
