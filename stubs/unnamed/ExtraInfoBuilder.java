// Plain stand-in for the push SDK's builder of the extra-info request (the SDK is not served): fills the fields,
// build() makes the message (cn.jpush.a.a.bp).
package unnamed;

public final class ExtraInfoBuilder {
    private com.google.protobuf.jpush.c extra;

    public ExtraInfoBuilder setExtra(com.google.protobuf.jpush.c extra) {
        this.extra = extra;
        return this;
    }

    public cn.jpush.a.a.bp build() {
        return new cn.jpush.a.a.bp(extra);
    }
}
