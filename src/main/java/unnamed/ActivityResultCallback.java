/*
 * Callback for a started activity's result, with the same arguments as Activity.onActivityResult.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the result of an activity started for a request code, which the starting activity
 * hands on from its own onActivityResult.
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
