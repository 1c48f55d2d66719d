/*
 * Builds one shared INSTANCE holding a thread pool, chosen by the java.runtime.name property, and
 * a serial executor. The serial executor runs work inline on the calling thread and counts nesting
 * per thread. Once calls nest too deep, it hands further work to the shared pool.
 */
package app.task;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    public static final TaskExecutor INSTANCE = new TaskExecutor();
    public final ExecutorService executorService;

    public final Executor serialExecutor;

    public TaskExecutor() {
        String runtime = System.getProperty("java.runtime.name");
        // Outside an Android runtime (or when it is unknown) a plain cached pool is used
        if (runtime == null || !runtime.toLowerCase(Locale.US).contains("android")) {
            this.executorService = Executors.newCachedThreadPool();
        } else {
            this.executorService = AndroidExecutorFactory.createExecutor();
        }
        Executors.newSingleThreadScheduledExecutor();
        serialExecutor = new BoundedExecutor();
    }

    public static class BoundedExecutor implements Executor {

        /**
         * Per-thread count of execute calls still running on that thread; a missing entry counts
         * as zero.
         */
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        @Override
        public void execute(Runnable runnable) {
            int newDepth = depth.get() == null ? 0 : depth.get();
            newDepth++;

            depth.set(newDepth);
            try {
                // Example: a runnable that resubmits itself runs inline at depths 1 through 15;
                // the sixteenth nested call is queued on INSTANCE.executorService and execute
                // returns at once.
                if (newDepth <= 15) {
                    runnable.run();
                } else {
                    INSTANCE.executorService.execute(runnable);
                }
            } finally {
                decrementDepth();
            }
        }

        public final int decrementDepth() {
            int newDepth = depth.get() == null ? 0 : depth.get();
            newDepth--;
            // At zero the entry is removed rather than left storing 0, so an idle thread keeps no
            // value.
            if (newDepth == 0) {
                depth.remove();
            } else {
                depth.set(newDepth);
            }
            return newDepth;
        }
    }
}
