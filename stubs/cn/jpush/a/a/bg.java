// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// the alias value of an alias-set request.
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;

public final class bg {
    private final c alias;

    private bg(c alias) {
        this.alias = alias;
    }

    public static Builder j() {
        return new Builder();
    }

    public c getAlias() {
        return alias;
    }

    public static final class Builder {
        private c alias;

        public Builder a(c alias) {
            this.alias = alias;
            return this;
        }

        public bg a() {
            return new bg(alias);
        }
    }
}
