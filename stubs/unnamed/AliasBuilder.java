// Plain stand-in for the push SDK's builder of the alias-set request (the SDK is not served): fills the fields,
// build() makes the message (cn.jpush.a.a.bi).
package unnamed;

public final class AliasBuilder {
    private long aliasId;
    private cn.jpush.a.a.bg alias;

    public AliasBuilder setAliasId(long aliasId) {
        this.aliasId = aliasId;
        return this;
    }

    public AliasBuilder setAlias(cn.jpush.a.a.bg alias) {
        this.alias = alias;
        return this;
    }

    public cn.jpush.a.a.bi build() {
        return new cn.jpush.a.a.bi(aliasId, alias);
    }
}
