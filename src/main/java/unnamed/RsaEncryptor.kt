package unnamed

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaEncryptor {

    /**
     * Encrypts [text] with the RSA public key [publicKeyBase64] (X.509, Base64) using
     * RSA/ECB/PKCS1Padding: 245-byte blocks of the UTF-8 text, the cipher blocks concatenated and
     * Base64-encoded without line breaks.
     */
    fun encrypt(text: String, publicKeyBase64: String): String {
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val data = text.toByteArray(Charsets.UTF_8)
        val out = ByteArrayOutputStream()
        for (offset in data.indices step 245) {
            out.write(cipher.doFinal(data, offset, minOf(245, data.size - offset)))
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
