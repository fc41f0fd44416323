// Stand-in for a Google Play services internal type that the first commit's Google-internal files in
// `unnamed` name (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** An immutable map. */
public final class zzfvq extends AbstractMap<Object, Object> {
    private final Map<Object, Object> entries;

    zzfvq(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** The empty map. */
    public static zzfvq kplkplkplkpl() {
        return new zzfvq(Collections.emptyMap());
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return entries.entrySet();
    }
}
