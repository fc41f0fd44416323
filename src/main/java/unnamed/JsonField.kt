package unnamed

/** Gson's serialized-name annotation. */
typealias JsonField = com.google.gson.annotations.SerializedName
