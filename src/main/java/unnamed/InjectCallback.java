/*
 * Listener type that bindContent and the adapters pass to XParser.parse.
 */
package unnamed;

import android.view.View;

import com.luki.x.inject.content.InjectHolder;

public interface InjectCallback {

    void onHolderReady(InjectHolder holder);

    void onFieldBound(String fieldName, View view);

}
