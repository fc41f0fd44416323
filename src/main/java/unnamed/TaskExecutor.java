package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor type the internals pass their tasks to.
 */
public interface TaskExecutor extends Executor {
}
