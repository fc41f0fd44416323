/*
 * Process-wide holder of one memoized FeatureFlags supplier, exposed through the static INSTANCE
 * and two static shortcuts that query the flags object. The FeatureFlagsImpl is created once, when
 * INSTANCE is constructed, and wrapped so that get hands back that same object on every call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.Suppliers;

public final class AnalyticsSupplier implements ValueSupplier {
    public static final AnalyticsSupplier INSTANCE = new AnalyticsSupplier();
    public final ValueSupplier supplier;

    public AnalyticsSupplier() {
        ValueSupplier flagsSupplier = Suppliers.ofInstance(new FeatureFlagsImpl());
        this.supplier = Suppliers.memoize(flagsSupplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    public static boolean isCompiled() {
        INSTANCE.get().compiled();
        return true;
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) this.supplier.get();
    }
}
