/*
 * Request that puts a user id with an optional nickname and avatar URL into a protobuf body,
 * wrapped in a push packet with the codes 12 and 1.
 */
package unnamed;

public class ProfileUpdateRequest extends PushRequest {
    @com.google.gson.jpush.annotations.a
    long userId;
    @com.google.gson.jpush.annotations.a
    String nickname;
    @com.google.gson.jpush.annotations.a
    String avatarUrl;

    @Override
    final PushPacket buildPacket(long seq, String replyTo) {
        ProfileUpdateBuilder builder = cn.jpush.a.a.u_2.j()
                .setUserId(userId);
        // A null nickname or avatar URL is left out of the message.
        if (nickname != null) {
            builder.setNickname(com.google.protobuf.jpush.c.a(nickname));
        }
        if (avatarUrl != null) {
            builder.setAvatarUrl(com.google.protobuf.jpush.c.a(avatarUrl));
        }
        return new PushPacket(12, 1, seq, replyTo, builder.build());
    }
}
