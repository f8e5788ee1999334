/*
 * Hook base class whose defaults do nothing and accept every response; subclasses override only
 * the steps they need.
 */
package unnamed;

@SuppressWarnings("unused")
public abstract class Callbacks<T extends ViewDataBinding> {

    public void onBegin(T response) {

    }

    public boolean accept(T response) {
        return true;
    }

    public void onEnd(T response) {

    }

}
