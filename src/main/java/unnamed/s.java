package unnamed;

/**
 * Every instance shares one static object that is passed to the base class.
 */
public class s extends DispatchBase<Observable.Callback, Observable, Void> {
    private static DispatchBase.DispatchCallback<Observable.Callback, Observable, Void> a = new ResultDispatcher();

    public s() {
        super(a);
    }

    /**
     * Forwards to the base with a fixed 0 as the middle argument.
     */
    public void a(Observable sender, Void o) {
        dispatch(sender, 0, o);
    }
}
