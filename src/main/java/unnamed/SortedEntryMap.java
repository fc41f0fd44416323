package unnamed;

/**
 * The sorted map that owns SortedEntry values. Its mutability rule is not known in this app.
 */
public class SortedEntryMap {
    public static void checkMutable(SortedEntryMap map) {
        throw new UnsupportedOperationException("sorted map not available");
    }
}
