/*
 * Gives each thread its own java.util.Random, created lazily on that thread's first access to
 * random.
 */
package unnamed

import java.util.Random

public class RandomSource public constructor() : RandomProvider() {
    private val storage = ThreadLocalRandomHolder()

    override val random: Random
        get() = storage.get()

    private class ThreadLocalRandomHolder : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
