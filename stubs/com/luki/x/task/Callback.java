/*
 * Stand-in for the com.luki.x framework (not served anywhere): the listener a task hands its
 * AsyncResult to, on the main thread.
 */
package com.luki.x.task;

public interface Callback<T> {

    /** Called on the main thread with the finished task's result. */
    void onResult(T result);

    /** Lets the owner clear any per-request state it keeps; the framework does not call it. */
    void reset();
}
