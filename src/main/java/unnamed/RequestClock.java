package unnamed;

/**
 * Clock the handled requests use.
 */
public interface RequestClock {
}
