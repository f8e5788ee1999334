package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.Observable;

/**
 * Every instance shares one static object that is passed to the base class.
 */
public class s extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    private static CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> a = new ResultDispatcher();

    public s() {
        super(a);
    }

    /**
     * Forwards to the base with a fixed 0 as the middle argument.
     */
    public void a(Observable sender, Void o) {
        notifyCallbacks(sender, 0, o);
    }
}
