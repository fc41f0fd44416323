/*
 * Every method throws GeneralSecurityException on each call without using its key, point or spec
 * arguments, so none of them returns a value.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

/**
 * Elliptic-curve helpers of EncryptionKeyPair.create. The curve numbering they take is not known
 * in this app, so they are not available.
 */
public final class CurveUtil {
    public static ECParameterSpec curveSpec(int curveType) throws GeneralSecurityException {
        // The message names the given number, e.g. "unknown curve type 3"; privateKey reports the
        // same way.
        throw new GeneralSecurityException("unknown curve type " + curveType);
    }

    public static ECPoint decodePoint(ECParameterSpec spec, int pointFormat, byte[] encoded) throws GeneralSecurityException {
        throw new GeneralSecurityException("point decoding not available");
    }

    public static ECPrivateKey privateKey(int curveType, byte[] keyBytes) throws GeneralSecurityException {
        throw new GeneralSecurityException("unknown curve type " + curveType);
    }

    /**
     * No key pair passes: this check throws whatever point and key it is given.
     */
    public static void validateKeyPair(ECPoint publicPoint, ECPrivateKey privateKey) throws GeneralSecurityException {
        throw new GeneralSecurityException("key pair check not available");
    }
}
