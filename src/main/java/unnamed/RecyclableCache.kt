package unnamed

/**
 * A map whose values are recycled when they leave it (removed or replaced), unless recycling is
 * turned off.
 */
class RecyclableCache<K, V : RecyclableCache.Recyclable> {

    interface Recyclable {
        fun recycle()
    }

    private val entries = HashMap<K, V>()

    private var recycling = true

    fun setRecycling(recycling: Boolean) {
        this.recycling = recycling
    }

    fun put(key: K, value: V) {
        val old = entries.put(key, value)
        if (recycling && old != null && old !== value) old.recycle()
    }

    fun get(key: K): V? = entries[key]

    fun remove(key: K) {
        val old = entries.remove(key)
        if (recycling) old?.recycle()
    }

    fun containsKey(key: K): Boolean = entries.containsKey(key)
}
