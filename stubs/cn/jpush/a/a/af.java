// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// a server reply carrying a result code (0 = accepted).
package cn.jpush.a.a;

public final class af {
    private final int code;

    public af(int code) {
        this.code = code;
    }

    public int d() {
        return code;
    }
}
