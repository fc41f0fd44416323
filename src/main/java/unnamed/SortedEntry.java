/*
 * Map entry that stores a comparable key, a mutable value and its owning map. Ordering uses the
 * key only, while equals and hashCode follow the Map.Entry rules on key and value. Writes are
 * checked against the owning map first.
 */
package unnamed;

import java.util.Map;

// An entry of the sorted map, ordered by its key
public final class SortedEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SortedEntryMap map;

    public SortedEntry(SortedEntryMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        SortedEntry entry = (SortedEntry) other;
        // Only keys are compared. Two entries with equal keys and different values compare as 0
        // but are not equal. A non-SortedEntry argument throws ClassCastException.
        return key.compareTo(entry.key);
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Accepts any Map.Entry, so an entry from another map type can be equal to this one.
            boolean keysEqual = equalsNullSafe(key, entry.getKey());
            result = keysEqual && equalsNullSafe(value, entry.getValue());
        } else {
            result = false;
        }
        return result;
    }

    public static final boolean equalsNullSafe(Object a, Object b) {
        boolean result;
        if (a == null) {
            if (b == null) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = a.equals(b);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int keyHash = key == null ? 0 : key.hashCode();
        int valueHash = value == null ? 0 : value.hashCode();
        // The key hash XOR the value hash, as Map.Entry requires. Null parts count as 0.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object object) {
        // The check runs before the write, so if it throws, the value is left unchanged.
        SortedEntryMap.checkMutable(this.map);
        Object old = value;
        value = object;
        return old;
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

    public final Comparable getComparableKey() {
        return key;
    }
}
