/*
 * Runs a TaskState's Loader through AsyncTask. doInBackground calls fetch on the worker thread,
 * which keeps the loader and its result in fields. onPostExecute then calls deliverResult on the
 * UI thread, which passes that stored result to Loader.deliver.
 */
package leo.work.support.common.async;

import android.os.AsyncTask;

public class LoadTask extends AsyncTask {
    private TaskState.Loader callback;
    private Object result;

    @Override
    protected Object doInBackground(Object[] args) {
        // execute must be given a TaskState as its first argument, or this cast throws.
        return fetch((TaskState)args[0]);
    }

    @Override
    protected void onPostExecute(Object state) {
        deliverResult((TaskState)state);
    }
    protected TaskState fetch(TaskState ... args) {
        TaskState task = args[0];
        this.callback = task.getTask();
        if (callback != null) {
            this.result = callback.load();
        }
        return task;
    }
    protected void deliverResult(TaskState result) {
        // A null result from load is never delivered, so the Loader cannot tell it apart from a
        // failed load.
        if(callback != null && this.result != null) {
            callback.deliver(this.result);
        }
    }
}
