// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the item request message. Its builder is the app's unnamed.ItemBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class j {

    public static unnamed.ItemBuilder j() {
        return new unnamed.ItemBuilder();
    }
}
