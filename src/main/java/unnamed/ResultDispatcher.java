package unnamed;

final class ResultDispatcher
        extends DispatchBase.DispatchCallback<Observable.Callback, Observable, Void> {
    /**
     * Forwards only the sender and propertyId; the Void payload is dropped.
     */
    @Override
    public void dispatch(Observable.Callback callback, Observable sender,
                         int propertyId, Void payload) {
        callback.onPropertyChanged(sender, propertyId);
    }
}
