package unnamed;

/**
 * What is known of an ad request.
 */
public interface AdRequestInfo {
}
