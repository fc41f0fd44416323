/*
 * Holds a primary and a secondary component with a shared resource, each final and set only by the
 * constructor.
 */
package unnamed;

public final class ComposedComponent {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final SharedResource shared;

    public ComposedComponent(PrimaryComponent primary, SecondaryComponent secondary, SharedResource shared) {
        this.primary = primary;
        this.secondary = secondary;
        this.shared = shared;
    }
}
