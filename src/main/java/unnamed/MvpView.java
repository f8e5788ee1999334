/*
 * Contract to attach a view of type V and later detach it.
 */
package unnamed;

public interface MvpView<V> {

    void clearView();

    void setView(V view);

}
