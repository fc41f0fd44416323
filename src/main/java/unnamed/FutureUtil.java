package unnamed;

import java.util.concurrent.Executor;

/**
 * Chaining of DeferredTasks.
 */
public final class FutureUtil {

    /** One step of a chain: the input's result in, the next task out. */
    public interface AsyncFunction {
        DeferredTask apply(Object input) throws Exception;
    }

    /** Told how a task ended. */
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    private FutureUtil() {
    }

    public static DeferredTask transformAsync(DeferredTask input, AsyncFunction function, Executor executor) {
        ResultFuture output = new ResultFuture();
        transformInto(input, function, executor, output);
        return output;
    }

    /** Runs function on input's result (on executor) and completes output as the task it returns. */
    static void transformInto(DeferredTask input, AsyncFunction function, Executor executor, DeferredTask output) {
        input.whenCompleteAsync((result, error) -> {
            if (error != null) {
                output.completeExceptionally(error);
                return;
            }
            try {
                forward(function.apply(result), output);
            } catch (Exception e) {
                output.completeExceptionally(e);
            }
        }, executor);
    }

    /** Completes output as input completes. */
    static void forward(DeferredTask input, DeferredTask output) {
        input.whenComplete((result, error) -> {
            if (error != null) {
                output.completeExceptionally(error);
            } else {
                output.complete(result);
            }
        });
    }

    public static void addCallback(DeferredTask task, Callback callback, Executor executor) {
        task.whenCompleteAsync((result, error) -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(result);
            }
        }, executor);
    }

    public static DeferredTask immediate(Object value) {
        ResultFuture task = new ResultFuture();
        task.complete(value);
        return task;
    }
}
