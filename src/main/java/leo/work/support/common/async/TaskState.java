/*
 * Pairs a Loader with a count so LoadTask can receive both as one argument and run the loader in
 * the background.
 */
package leo.work.support.common.async;

public class TaskState {
    private int count;
    private Loader task;
    public TaskState(Loader task) {
        this.task = task;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public Loader getTask() {
        return task;
    }
    public void setTask(Loader task) {
        this.task = task;
    }
    public abstract static class Loader {
        /**
         * The result type T is inferred at each call; LoadTask keeps it as a plain Object between
         * load and deliver.
         */
        public abstract <T> T load();
        public abstract <T> void deliver(T result);
    }
}
