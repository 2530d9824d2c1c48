package com.lms.support.task.callback;

/**
 * Work handed to a {@link com.lms.support.task.TaskExecutor}: the background method runs off the UI
 * thread and its return value is handed to the result method on the UI thread.
 * <p>
 * Callers name the two halves in several ways (doInBackground / call / doWork / load / run /
 * runInBackground, and onPostExecute / onResult / deliver); each name falls through to the next, so
 * an implementation overrides whichever pair it uses.
 */
public interface TaskCallable {

    default <T> T doInBackground() {
        return call();
    }

    default <T> T call() {
        return doWork();
    }

    default <T> T doWork() {
        return load();
    }

    default <T> T load() {
        return run();
    }

    default <T> T run() {
        return runInBackground();
    }

    default <T> T runInBackground() {
        return null;
    }

    default <T> void onPostExecute(T result) {
        onResult(result);
    }

    default <T> void onResult(T result) {
        deliver(result);
    }

    default <T> void deliver(T result) {
    }
}
