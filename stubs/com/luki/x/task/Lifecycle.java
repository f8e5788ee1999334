/*
 * Stand-in for the com.luki.x framework (not served anywhere): the owner of an XTask, told when
 * its task starts (onResume), ends (onPause, before the result is handed on) and is cancelled
 * (onPause, then onDestroy).
 */
package com.luki.x.task;

public interface Lifecycle {

    void onResume();

    void onPause();

    void onDestroy();
}
