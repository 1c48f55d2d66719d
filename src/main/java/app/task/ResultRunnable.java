/*
 * Runs a Bolts Continuation against a stored Task on whichever thread executes it, then settles
 * the TaskCompletionSource with the continuation's result, a cancellation, or its exception.
 */
package app.task;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.util.concurrent.CancellationException;

public final class ResultRunnable implements Runnable {
    public final TaskCompletionSource callback;
    public final CancellationToken placeholder;

    public final Task request;

    public final Continuation work;

    public ResultRunnable(TaskCompletionSource callback, Continuation work, Task request) {
        this.placeholder = null;
        this.callback = callback;
        this.work = work;
        this.request = request;
    }

    @Override
    public void run() {
        // The cancellation catch comes before the general Exception catch because
        // CancellationException is a subclass; reversed, cancellations would be reported as
        // errors.
        try {
            Object data = work.then(request);
            callback.setResult(data);
        } catch (CancellationException e) {
            callback.setCancelled();
        } catch (Exception exception) {
            callback.setError(exception);
        }
    }
}
