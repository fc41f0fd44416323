/*
 * Declares ValueVerifier with no members of its own, so it has only what that interface provides.
 */
package unnamed;

public final class EmptyImpl implements ValueVerifier {
}
