package unnamed;

/**
 * Builds the responses ResponseCallback delivers.
 */
public interface ResponseFactory {
}
