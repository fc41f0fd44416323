package unnamed

/**
 * Marks a type that has a name, such as KeyValuePair.
 */
interface Named
