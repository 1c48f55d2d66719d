/*
 * Adapts a Callable into a Runnable that settles a Bolts TaskCompletionSource with the call's
 * outcome: its value, a cancellation, or the thrown exception.
 */
package app.task;

import bolts.CancellationToken;
import bolts.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource callback;
    public final CancellationToken placeholder;

    public CallableRunnable(TaskCompletionSource callback, Callable callable) {
        this.placeholder = null;
        this.callback = callback;
        this.callable = callable;
    }

    @Override
    public void run() {
        // CancellationException is itself an Exception, so its catch must stay ahead of the
        // general one; Errors are not caught and escape run.
        try {
            Object data = callable.call();
            callback.setResult(data);
        } catch (CancellationException e) {
            callback.setCancelled();
        } catch (Exception exception) {
            callback.setError(exception);
        }
    }
}
