// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// a message reply: request id, type and two byte-string parts. t() builds a copy.
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;

public final class ba {
    private final long id;
    private final int type;
    private final c content;
    private final c extra;

    public ba(long id, int type, c content, c extra) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.extra = extra;
    }

    public long d() {
        return id;
    }

    public int f() {
        return type;
    }

    public c h() {
        return content;
    }

    public c j() {
        return extra;
    }

    public static Builder t() {
        return new Builder();
    }

    public static final class Builder {
        private long id;
        private int type;
        private c content;
        private c extra;

        public Builder a(long id) {
            this.id = id;
            return this;
        }

        public Builder a(int type) {
            this.type = type;
            return this;
        }

        public Builder b(c content) {
            this.content = content;
            return this;
        }

        public Builder c(c extra) {
            this.extra = extra;
            return this;
        }

        public ba a() {
            return new ba(id, type, content, extra);
        }
    }
}
