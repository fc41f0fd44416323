// Stand-in for a Google Play services internal type that the first commit's Google-internal files in
// `unnamed` name (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builder of an immutable map (zzfvq). */
public final class uzauzalotuza {
    private final Map<Object, Object> entries = new LinkedHashMap<>();

    /** Adds an entry. */
    public uzauzalotuza uzasuzah(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    /** Builds the map. */
    public zzfvq shhkplkpl() {
        return new zzfvq(new LinkedHashMap<>(entries));
    }
}
