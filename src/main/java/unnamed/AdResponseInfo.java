package unnamed;

/**
 * What is known of an ad response.
 */
public interface AdResponseInfo {
}
