package com.lms.support.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each request's background method on a worker thread and hands the result to the request on
 * the UI thread. After cancel, results still pending are dropped.
 */
public class TaskExecutor {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Executor executor;
    private volatile boolean cancelled;

    public TaskExecutor() {
        this(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public void execute(TaskRequest... requests) {
        if (requests == null) {
            return;
        }
        cancelled = false;
        for (final TaskRequest request : requests) {
            if (request == null) {
                continue;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    request.runInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                request.deliver();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Drops the results of requests not yet delivered; a background method already running
     * finishes, but its result is not handed on.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasActive = !cancelled;
        cancelled = true;
        return wasActive;
    }
}
