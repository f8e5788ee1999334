package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.Observable;

public class ItemGroupBinder extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    /**
     * One dispatcher is shared by every binder instance.
     */
    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> factory = new ResultDispatcher();

    public ItemGroupBinder() {
        super(factory);
    }

    public void bind(Observable orderBean, int i) {
        // The third type argument is Void, so null is passed.
        notifyCallbacks(orderBean, i, null);
    }

}
