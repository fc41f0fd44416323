package unnamed

/** Gson's serialized-name annotation, under the second name the response classes use. */
typealias lotlotkplsuzash = com.google.gson.annotations.SerializedName
