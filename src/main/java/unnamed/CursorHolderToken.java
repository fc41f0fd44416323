package unnamed;

/**
 * Parameter type of CursorHolder's second constructor, which ignores it.
 */
public final class CursorHolderToken {
}
