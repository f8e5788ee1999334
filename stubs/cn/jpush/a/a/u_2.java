// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the profile-update request message. Its builder is the app's unnamed.ProfileUpdateBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class u_2 {

    public static unnamed.ProfileUpdateBuilder j() {
        return new unnamed.ProfileUpdateBuilder();
    }
}
