// Plain stand-in for the push SDK's builder of the profile-update request (the SDK is not served): fills the fields,
// build() makes the message (cn.jpush.a.a.u_2).
package unnamed;

public final class ProfileUpdateBuilder {
    private long userId;
    private com.google.protobuf.jpush.c nickname;
    private com.google.protobuf.jpush.c avatarUrl;

    public ProfileUpdateBuilder setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public ProfileUpdateBuilder setNickname(com.google.protobuf.jpush.c nickname) {
        this.nickname = nickname;
        return this;
    }

    public ProfileUpdateBuilder setAvatarUrl(com.google.protobuf.jpush.c avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public cn.jpush.a.a.u_2 build() {
        return new cn.jpush.a.a.u_2(userId, nickname, avatarUrl);
    }
}
