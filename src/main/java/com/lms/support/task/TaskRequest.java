package com.lms.support.task;

import com.lms.support.task.callback.TaskCallable;

/**
 * One unit of work for {@link TaskExecutor}: wraps the callable and remembers its result.
 */
public class TaskRequest {

    private final TaskCallable callable;
    private Object result;

    public TaskRequest(TaskCallable callable) {
        this.callable = callable;
    }

    /** Runs on a worker thread. */
    void runInBackground() {
        result = callable == null ? null : callable.doInBackground();
    }

    /** Runs on the UI thread. */
    void deliver() {
        if (callable != null) {
            callable.onPostExecute(result);
        }
    }
}
