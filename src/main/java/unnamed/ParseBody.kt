/*
 * Turns a RawResponse body into a caller-chosen type. The KClass and vararg variants build a
 * parameterized Type and delegate here, and an error is raised when no converter exists or the
 * result is not R.
 */
package unnamed

import java.lang.reflect.Type
import kotlin.reflect.KClass

fun <R> RawResponse.parseBody(type: Type): R {
    val body = BodyReader.throwIfFatal(this)

    val consumed = isConsumed(this)
    BodyState.update(this, null)

    return converter(this)?.convert(body, type, consumed) as? R
        ?: error("Converter Could not deserialize body as $type")
}


fun <R> RawResponse.parseBodyParameterized(rawType: Type, vararg types: Type): R {
    return parseBody(
        GenericTypes.parameterize(rawType, *types)
    )
}


fun <R> RawResponse.parseBodyTyped(rawType: KClass<*>, vararg types: Type): R {
    return parseBodyParameterized(rawType.java, *types)
}
