/*
 * Tests library pieces under Robolectric: dependency ordering, caching, cycle reporting and error
 * wrapping in AppInitializer, the string id in StartupIds, how CallableRunnable and ResultRunnable
 * complete a TaskCompletionSource, and TaskExecutor's serial executor and pool choice. The nested
 * Initializer classes log their simple names into the shared list created, and each call to
 * doInitialize gets a new empty HashSet.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.startup.Initializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.startup.AppInitializer;
import app.startup.InitializationException;
import app.startup.StartupIds;
import app.task.CallableRunnable;
import app.task.ResultRunnable;
import app.task.TaskExecutor;
import bolts.Task;
import bolts.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Static so every initializer instance writes to the same list; the test that compares it
     * clears it first.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Logs the runtime class's simple name, so a subclass such as Top logs "Top", and returns a
     * new Object each time; having no dependencies, it is the leaf of the graph.
     */
    public static class Base implements Initializer<Object> {
        public Object create(Context context) {
            created.add(getClass().getSimpleName());
            return new Object();
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Top extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Arrays.asList(Base.class);
        }
    }

    /**
     * CycleA and CycleB depend on each other, the smallest possible cycle.
     */
    public static class CycleA extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Arrays.asList(CycleB.class);
        }
    }

    public static class CycleB extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Arrays.asList(CycleA.class);
        }
    }

    /**
     * Fails inside create; NeedsFailing places it one level below the initializer actually
     * requested.
     */
    public static class Failing extends Base {
        public Object create(Context context) {
            throw new IllegalArgumentException("boom");
        }
    }

    public static class NeedsFailing extends Base {
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Arrays.asList(Failing.class);
        }
    }

    /**
     * JUnit makes a new test instance for each test, so every test has its own AppInitializer and
     * none sees results cached by another.
     */
    AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());

    @Test
    public void dependenciesFirstAndEachOnce() {
        created.clear();
        Object top = initializer.doInitialize(Top.class, new HashSet<>());
        // Top depends on Base, so Base is created first and the log reads Base, Top.
        assertEquals(Arrays.asList("Base", "Top"), created);
        // A second request for Top returns the very same object instead of creating it again.
        assertSame(top, initializer.doInitialize(Top.class, new HashSet<>()));
        initializer.doInitialize(Base.class, new HashSet<>());
        // Still 2: neither the repeated Top nor the direct request for Base ran create again.
        assertEquals(2, created.size());
    }

    @Test
    public void cycleIsReported() {
        try {
            initializer.doInitialize(CycleA.class, new HashSet<>());
            fail();
        } catch (InitializationException e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            assertTrue(cause.getMessage().contains("Cycle detected"));
        }
    }

    @Test
    public void failureIsWrappedOncePerLevel() {
        try {
            initializer.doInitialize(NeedsFailing.class, new HashSet<>());
            fail();
        } catch (InitializationException e) {
            // NeedsFailing's exception wraps Failing's exception, which wraps the original
            // IllegalArgumentException: two levels, two wrappers.
            assertTrue(e.getCause() instanceof InitializationException);
            assertEquals("boom", e.getCause().getCause().getMessage());
        }
    }

    @Test
    public void startupIdIsTheGeneratedStringId() {
        // The id must equal the library's generated R id, and it resolves to the text
        // "androidx.startup".
        assertEquals(androidx.startup.R.string.androidx_startup, StartupIds.androidx_startup);
        assertEquals("androidx.startup", RuntimeEnvironment.getApplication().getString(StartupIds.androidx_startup));
    }

    @Test
    public void runnablesCompleteWithResultCancellationOrError() {
        TaskCompletionSource result = new TaskCompletionSource();
        // CallableRunnable sets the callable's return value as the result, marks the task
        // cancelled on CancellationException and records any other exception as the task's error.
        new CallableRunnable(result, () -> "done").run();
        assertEquals("done", result.getTask().getResult());
        TaskCompletionSource cancelled = new TaskCompletionSource();
        new CallableRunnable(cancelled, () -> { throw new CancellationException(); }).run();
        assertTrue(cancelled.getTask().isCancelled());
        TaskCompletionSource failed = new TaskCompletionSource();
        new CallableRunnable(failed, () -> { throw new IllegalStateException("bad"); }).run();
        assertEquals("bad", failed.getTask().getError().getMessage());

        TaskCompletionSource chained = new TaskCompletionSource();
        // ResultRunnable applies the continuation to the given finished task, here
        // Task.forResult("done"), so "done" becomes "done!"; the same three outcomes are then
        // checked for it.
        new ResultRunnable(chained, task -> task.getResult() + "!", Task.forResult("done")).run();
        assertEquals("done!", chained.getTask().getResult());
        TaskCompletionSource chainCancelled = new TaskCompletionSource();
        new ResultRunnable(chainCancelled, task -> { throw new CancellationException(); }, Task.forResult("")).run();
        assertTrue(chainCancelled.getTask().isCancelled());
        TaskCompletionSource chainFailed = new TaskCompletionSource();
        new ResultRunnable(chainFailed, task -> { throw new IllegalStateException("worse"); }, Task.forResult("")).run();
        assertEquals("worse", chainFailed.getTask().getError().getMessage());
    }

    @Test
    public void fifteenNestedCallsRunInlineTheSixteenthElsewhere() throws Exception {
        Thread caller = Thread.currentThread();
        // Indexed 1 to 16 with slot 0 unused; ran[d] records the thread that ran nesting depth d.
        Thread[] ran = new Thread[17];
        CountDownLatch last = new CountDownLatch(1);
        Runnable[] level = new Runnable[17];
        for (int d = 16; d >= 1; d--) {
            final int depth = d;
            // Each level, when run, submits the next level to the same serial executor from inside
            // its own run, so the nesting grows by one per call; level 16 only releases the latch.
            level[d] = () -> {
                ran[depth] = Thread.currentThread();
                if (depth < 16) TaskExecutor.INSTANCE.serialExecutor.execute(level[depth + 1]);
                else last.countDown();
            };
        }
        TaskExecutor.INSTANCE.serialExecutor.execute(level[1]);
        // Waits up to five seconds, because the sixteenth level runs on another thread and may
        // finish after the first execute has returned.
        assertTrue(last.await(5, TimeUnit.SECONDS));
        // Depth 15 still ran on the calling thread, while the sixteenth nested call was moved to a
        // different thread.
        assertSame(caller, ran[15]);
        assertNotSame(caller, ran[16]);
    }

    @Test
    public void androidRuntimeGetsTheAndroidPool() {
        String runtime = System.getProperty("java.runtime.name");
        // The runtime name is changed so that a newly built TaskExecutor chooses its Android pool;
        // the finally block puts the real value back for the other tests.
        System.setProperty("java.runtime.name", "Android Runtime");
        try {
            // The Android pool is recognised by its core threads being allowed to time out.
            assertTrue(((ThreadPoolExecutor) new TaskExecutor().executorService).allowsCoreThreadTimeOut());
        } finally {
            System.setProperty("java.runtime.name", runtime);
        }
    }
}
