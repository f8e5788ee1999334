package unnamed;

/**
 * Forwards each dispatch to the map listener; the mode argument is ignored.
 */
final class ListenerInvoker extends DispatchBase.DispatchCallback<ObservableMap.MapListener, ObservableMap, Object> {

    @Override
    public void dispatch(ObservableMap.MapListener callback,
                       ObservableMap sender,
                       int mode,
                       Object args) {
        callback.notifyChanged(sender, args);
    }
}
