/*
 * Single-method interfaces for confirm and cancel actions, usable as Kotlin lambdas.
 */
package unnamed

fun interface ConfirmListener {
    fun onConfirm()
}

fun interface CancelListener {
    fun onCancel()
}
