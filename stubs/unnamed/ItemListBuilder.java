// Plain stand-in for the push SDK's builder of a list reply (the SDK is not served): collects the
// items, build() makes the reply (cn.jpush.a.a.aq).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListBuilder {
    private final List<cn.jpush.a.a.ao> items = new ArrayList<>();

    public ItemListBuilder addItem(cn.jpush.a.a.ao item) {
        items.add(item);
        return this;
    }

    public cn.jpush.a.a.aq build() {
        return new cn.jpush.a.a.aq(items);
    }
}
