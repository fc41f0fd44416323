// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An immutable map. */
public final class zzfvq extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    zzfvq(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** The empty map. */
    public static zzfvq of() {
        return new zzfvq(Collections.emptyMap());
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }

    /** Builder of an immutable map. */
    public static final class Builder {
        private final Map<Object, Object> entries = new LinkedHashMap<>();

        /** Adds an entry. */
        public Builder put(Object key, Object value) {
            entries.put(key, value);
            return this;
        }

        /** Builds the map. */
        public zzfvq build() {
            return new zzfvq(new LinkedHashMap<>(entries));
        }
    }
}
