// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the alias-set request message. Its builder is the app's unnamed.AliasBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class bi {

    public static unnamed.AliasBuilder j() {
        return new unnamed.AliasBuilder();
    }
}
