package unnamed;

/**
 * Forwards each dispatch to the map listener; the mode argument is ignored.
 */
final class ListenerInvoker extends ListenerRegistry.DispatchCallback<ObservableMap.MapListener, ObservableMap, Object> {

    @Override
    public void invoke(ObservableMap.MapListener callback,
                       ObservableMap sender,
                       int mode,
                       Object args) {
        callback.notifyChanged(sender, args);
    }
}
