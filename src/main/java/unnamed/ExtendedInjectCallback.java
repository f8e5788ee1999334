/*
 * Adds a per-field injected notice; both adapter callbacks implement it.
 */
package unnamed;

import android.view.View;

public interface ExtendedInjectCallback extends InjectCallback {
    void onFieldInjected(String fieldName, View view);
}
