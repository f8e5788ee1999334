package unnamed;

public class ItemGroupBinder extends DispatchBase<u_2.a, u_2, Void> {

    /**
     * One dispatcher is shared by every binder instance.
     */
    private static final DispatchBase.DispatchCallback<u_2.a, u_2, Void> factory = new ResultDispatcher();

    public ItemGroupBinder() {
        super(factory);
    }

    public void bind(u_2 orderBean, int i) {
        // The third type argument is Void, so null is passed.
        dispatch(orderBean, i, null);
    }

}
