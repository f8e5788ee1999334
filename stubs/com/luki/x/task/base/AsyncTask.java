/*
 * Stand-in for the com.luki.x framework (not served anywhere): a background task. b(...) runs on
 * the executor b (a pool of daemon threads); the result, or the cancellation, is delivered on the
 * main thread through a Handler on Looper.getMainLooper().
 */
package com.luki.x.task.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /** The pool every task runs on unless another executor is given. */
    public static final Executor b = Executors.newCachedThreadPool(new ThreadFactory() {
        private int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "XTask #" + (++count));
            thread.setDaemon(true);
            return thread;
        }
    });

    private static Handler handler;

    private volatile Status status = Status.PENDING;
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private FutureTask<Result> future;

    /** The work, run off the main thread. */
    protected abstract Result b(Params... params);

    /** Main thread, before the work starts. */
    protected void onPreExecute() {
    }

    /** Main thread, with the work's result, unless the task was cancelled. */
    protected void onPostExecute(Result result) {
    }

    /** Main thread, instead of onPostExecute, when the task was cancelled. */
    protected void onCancelled(Result result) {
    }

    /** Starts the task on the pool b. */
    public AsyncTask<Params, Progress, Result> a(Params... params) {
        return a(b, params);
    }

    public AsyncTask<Params, Progress, Result> execute(Params... params) {
        return a(params);
    }

    public final AsyncTask<Params, Progress, Result> a(Executor executor, final Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: it is " + status);
        }
        status = Status.RUNNING;
        onPreExecute();
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                return b(params);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                if (!isCancelled()) {
                    try {
                        result = get();
                    } catch (Exception e) {
                        Log.w("AsyncTask", "task failed", e);
                    }
                }
                final Result delivered = result;
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        finish(delivered);
                    }
                });
            }
        };
        executor.execute(future);
        return this;
    }

    private void finish(Result result) {
        status = Status.FINISHED;
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    /** Cancels the task; with mayInterruptIfRunning the worker thread is interrupted. */
    public final boolean a(boolean mayInterruptIfRunning) {
        boolean first = !cancelled.getAndSet(true);
        return future != null ? future.cancel(mayInterruptIfRunning) : first;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return a(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status getStatus() {
        return status;
    }

    /** True while the task can still be cancelled: not finished and not cancelled yet. */
    public final boolean f() {
        return status != Status.FINISHED && !isCancelled();
    }

    private static synchronized Handler mainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
