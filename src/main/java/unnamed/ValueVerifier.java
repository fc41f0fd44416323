package unnamed;

/**
 * Marks a verifier; EmptyImpl is the one that checks nothing.
 */
public interface ValueVerifier {
}
