package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

@JvmField
val none = Symbol("NONE")

@JvmField
val pending = Symbol("PENDING")

/**
 * Every call returns the same shared PENDING symbol instance.
 */
fun pendingState() = pending

fun noneState() = none

// A null initial value is stored as the NullSurrogate.NULL marker.
fun <T> stateFlowOf(value: T): MutableStateFlow<T> {
    return MutableStateFlow(value)
}
