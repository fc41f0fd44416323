/*
 * Implements Provider without adding fields or methods of its own.
 */
package unnamed;

public final class FallbackProvider implements Provider {
}
