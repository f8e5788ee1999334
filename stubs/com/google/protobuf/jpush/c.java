// Plain stand-in for the JPush-bundled protobuf byte string: immutable UTF-8 bytes of a text.
package com.google.protobuf.jpush;

import java.nio.charset.StandardCharsets;

public final class c {
    private final byte[] bytes;

    private c(byte[] bytes) {
        this.bytes = bytes;
    }

    public static c a(String text) {
        return new c(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
