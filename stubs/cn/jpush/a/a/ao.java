// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// one item of a list reply: id, type and two byte-string parts. r() builds a copy.
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;

public final class ao {
    private final long id;
    private final int type;
    private final c name;
    private final c value;

    public ao(long id, int type, c name, c value) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public long h() {
        return id;
    }

    public int j() {
        return type;
    }

    public c d() {
        return name;
    }

    public c f() {
        return value;
    }

    public static Builder r() {
        return new Builder();
    }

    public static final class Builder {
        private long id;
        private int type;
        private c name;
        private c value;

        public Builder c(long id) {
            this.id = id;
            return this;
        }

        public Builder a(int type) {
            this.type = type;
            return this;
        }

        public Builder a(c name) {
            this.name = name;
            return this;
        }

        public Builder b(c value) {
            this.value = value;
            return this;
        }

        public ao a() {
            return new ao(id, type, name, value);
        }
    }
}
