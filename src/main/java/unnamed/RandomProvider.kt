package unnamed

import java.util.Random

/**
 * Source of the Random a caller draws from.
 */
abstract class RandomProvider {
    abstract val random: Random
}
