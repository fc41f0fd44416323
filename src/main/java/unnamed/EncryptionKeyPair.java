/*
 * Holds a private and public key as byte sequences. Use create to check that both keys belong to
 * the same curve pair; the constructor only wraps the bytes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class EncryptionKeyPair implements KeyMaterial {

    public final ByteSequence privateKey;

    public final ByteSequence publicKey;

    /**
     * Performs no pair check, so callers must already know the keys match.
     */
    public EncryptionKeyPair(byte[] privateKeyBytes, byte[] publicKeyBytes) {
        this.privateKey = ByteSequence.copyOf(privateKeyBytes);
        this.publicKey = ByteSequence.copyOf(publicKeyBytes);
    }

    public static EncryptionKeyPair create(byte[] privateKeyBytes, byte[] publicKeyBytes, int curveType) throws GeneralSecurityException {
        // Throws GeneralSecurityException when the two keys do not form a valid pair
        CurveUtil.validateKeyPair(CurveUtil.decodePoint(CurveUtil.curveSpec(curveType), 1, publicKeyBytes),
                CurveUtil.privateKey(curveType, privateKeyBytes));
        // Reached only when validation did not throw.
        return new EncryptionKeyPair(privateKeyBytes, publicKeyBytes);
    }
}
