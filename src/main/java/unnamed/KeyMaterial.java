package unnamed;

/**
 * Marks key material such as EncryptionKeyPair.
 */
public interface KeyMaterial {
}
