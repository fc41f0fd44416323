/*
 * Declares a string key-value pair that also answers membership checks through contains.
 */
package unnamed

interface KeyValuePair<T> : Collection2, Annotated, Named {

    operator fun contains(value: Any?): Boolean

    fun getKey(): String

    fun getValue(): String
}
