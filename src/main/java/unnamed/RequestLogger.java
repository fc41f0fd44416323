package unnamed;

/**
 * Logger the handled requests use.
 */
public interface RequestLogger {
}
