// Stand-in for a Google Play services internal type that the Google-internal files in `unnamed` name
// (obfuscated in the SDK, not rebuilt; nothing in the app reaches it): only the members they use.
package com.google.android.gms.internal.measurement;

import unnamed.ValueSupplier;

/** Suppliers. */
public final class Suppliers {
    private Suppliers() {
    }

    /** A supplier that always gives the given value. */
    public static ValueSupplier ofInstance(Object value) {
        return () -> value;
    }

    /** A supplier that asks the given one once and then keeps its value. */
    public static ValueSupplier memoize(ValueSupplier supplier) {
        return new ValueSupplier() {
            private Object value;
            private boolean done;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = supplier.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
