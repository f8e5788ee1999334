// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the extra-info request message. Its builder is the app's unnamed.ExtraInfoBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class bp {
    private final com.google.protobuf.jpush.c extra;

    public bp(com.google.protobuf.jpush.c extra) {
        this.extra = extra;
    }

    public static unnamed.ExtraInfoBuilder f() {
        return new unnamed.ExtraInfoBuilder();
    }
}
