package unnamed;

/**
 * Second part of a ComposedComponent.
 */
public interface SecondaryComponent {
}
