/*
 * Builds a new ComposedComponent on each get call. The primary and secondary components come from
 * the first two providers, and the shared resource is the static default, checked by
 * requireProvided before use.
 */
package unnamed;

public final class ComposedProvider implements InstanceFactory {
    public final InstanceProvider first;
    public final InstanceProvider second;
    public final InstanceProvider third;

    public ComposedProvider(InstanceProvider first, InstanceProvider second, InstanceProvider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        // These casts throw ClassCastException if a provider returns another type.
        PrimaryComponent primary = (PrimaryComponent) first.get();
        SecondaryComponent secondary = (SecondaryComponent) second.get();
        // The shared resource comes from the static default, not from the third provider.
        SharedResource shared = SharedResources.defaultResource;
        NullChecks.requireProvided(shared);
        return new ComposedComponent(primary, secondary, shared);
    }
}
