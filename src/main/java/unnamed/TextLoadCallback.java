/*
 * Single-method callback that receives a text string once loaded.
 */
package unnamed;

public interface TextLoadCallback {

    void onTextLoaded(String text);

}
