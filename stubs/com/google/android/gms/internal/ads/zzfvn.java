// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An immutable list. */
public final class zzfvn extends AbstractList<Object> {
    private final List<Object> items;

    private zzfvn(List<Object> items) {
        this.items = items;
    }

    /** The empty list. */
    public static zzfvn of() {
        return new zzfvn(Collections.emptyList());
    }

    /** A copy of the given elements. */
    public static zzfvn copyOf(Collection<?> elements) {
        return new zzfvn(new ArrayList<>(elements));
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
