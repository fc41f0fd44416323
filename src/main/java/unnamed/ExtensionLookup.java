package unnamed;

/**
 * Extensions known when parsing a message.
 */
public interface ExtensionLookup {
}
