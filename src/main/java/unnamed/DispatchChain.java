package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * One stage of the ad loading pipeline, built step by step.
 */
public interface DispatchChain {
    DispatchChain then(FutureUtil.AsyncFunction step);

    DispatchChain withListener(RenderCallbackAdapter listener);

    DispatchChain withTimeout(long timeout, TimeUnit unit);

    CacheLookup build();
}
