package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The pool TaskExecutor uses on an Android runtime: sized by the cores, idle threads end after a second. */
public final class AndroidExecutorFactory {
    public static ExecutorService createExecutor() {
        int cores = Runtime.getRuntime().availableProcessors();
        // With an unbounded queue, extra tasks wait rather than adding threads past the core size.
        // For example, 4 cores give 5 threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores + 1, cores * 2 + 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads also end after a second idle.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
