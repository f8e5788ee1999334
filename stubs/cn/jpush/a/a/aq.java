// Plain stand-in for a JPush SDK protocol class (obfuscated name kept as the callers use it):
// a list reply holding items (ao). Its builder is the app's unnamed.ItemListBuilder.
package cn.jpush.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class aq {
    private final List<ao> items;

    public aq(List<ao> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<ao> b() {
        return items;
    }

    public static unnamed.ItemListBuilder e() {
        return new unnamed.ItemListBuilder();
    }
}
