// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the alias-set request message. Its builder is the app's unnamed.AliasBuilder, which the SDK pieces fill and build.
package cn.jpush.a.a;

public final class bi {
    private final long aliasId;
    private final cn.jpush.a.a.bg alias;

    public bi(long aliasId, cn.jpush.a.a.bg alias) {
        this.aliasId = aliasId;
        this.alias = alias;
    }

    public static unnamed.AliasBuilder j() {
        return new unnamed.AliasBuilder();
    }
}
