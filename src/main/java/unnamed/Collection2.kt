package unnamed

/**
 * Marks a collection-like type such as KeyValuePair.
 */
interface Collection2
