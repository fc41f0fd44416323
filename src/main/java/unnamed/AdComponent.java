package unnamed;

/**
 * An ad component and its loader.
 */
public interface AdComponent {
    AdLoader loader();
}
