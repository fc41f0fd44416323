package unnamed;

/**
 * First part of a ComposedComponent.
 */
public interface PrimaryComponent {
}
