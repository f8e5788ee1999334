// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the profile-update request message. Its builder is the app's unnamed.ProfileUpdateBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class u_2 {
    private final long userId;
    private final com.google.protobuf.jpush.c nickname;
    private final com.google.protobuf.jpush.c avatarUrl;

    public u_2(long userId, com.google.protobuf.jpush.c nickname, com.google.protobuf.jpush.c avatarUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public static unnamed.ProfileUpdateBuilder j() {
        return new unnamed.ProfileUpdateBuilder();
    }
}
