/*
 * Listens to connectivity broadcasts and compares the current NetStatusUtils network type with the
 * last one seen, calling the listener only when it differs. NONE leads to onNetworkLost, any other
 * type to onNetworkChanged with its ordinal. The starting type is read in the constructor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.luki.x.util.NetStatusUtils;

/**
 * Tells its listener when the network goes away and when a network (or another kind of network)
 * is back. Broadcasts that leave the network state as it was are ignored, so registering it does
 * not report the current state.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkLost();

        /** netStatusCode is the ordinal of the new NetStatusUtils.NetType. */
        void onNetworkChanged(int netStatusCode);
    }

    private final NetworkChangeListener listener;
    /**
     * Starts as the type at construction, so the first broadcast after registering is reported
     * only if the network changed since then.
     */
    private NetStatusUtils.NetType lastType;

    public NetworkChangeReceiver(NetworkChangeListener listener) {
        this.listener = listener;
        this.lastType = NetStatusUtils.a();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and broadcasts of any other action are ignored.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetStatusUtils.NetType type = NetStatusUtils.a();
        if (type == lastType) {
            return;
        }
        // Updated before the listener runs, so a repeated broadcast for the same type is dropped.
        lastType = type;
        if (type == NetStatusUtils.NetType.NONE) {
            listener.onNetworkLost();
        } else {
            // Reordering NetType's constants changes the codes listeners receive.
            listener.onNetworkChanged(type.ordinal());
        }
    }
}
