package unnamed;

import android.util.Base64;

/** Encodes a logged body as Base64 text. */
public final class BodyEncoding {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
