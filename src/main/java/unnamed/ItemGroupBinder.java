package unnamed;

public class ItemGroupBinder extends DispatchBase<Observable.Callback, Observable, Void> {

    /**
     * One dispatcher is shared by every binder instance.
     */
    private static final DispatchBase.DispatchCallback<Observable.Callback, Observable, Void> factory = new ResultDispatcher();

    public ItemGroupBinder() {
        super(factory);
    }

    public void bind(Observable orderBean, int i) {
        // The third type argument is Void, so null is passed.
        dispatch(orderBean, i, null);
    }

}
