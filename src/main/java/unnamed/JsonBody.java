/*
 * Serialises a byte body into a nested params JSON object, always recording its byte length.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public final class JsonBody implements JsonWritable
{
    public final byte[] body;

    public JsonBody(byte[] body)
    {
        this.body = body;
    }

    // Writes the body inline when short, otherwise only its digest.
    @Override
    public final void writeTo(JsonWriter writer) throws IOException
	{
        byte[] bytes = this.body;
		Object obj = BodyLogDefaults.instance;
        writer.name("params").beginObject();
        // Encoding happens before the size check, so bodies of 10000 bytes or more are still fully
        // encoded before being digested.
        int length = bytes.length;
        String encoded = BodyEncoding.encode(bytes);
        if (length < 10000) {
            writer.name("body").value(encoded);
        } else {
            encoded = BodyDigest.digest(encoded);
            // If the digest is null, neither body nor digest is written, but bodylength still is.
            if (encoded != null) {
                writer.name("bodydigest").value(encoded);
            }
        }
        writer.name("bodylength").value((long) length);
        writer.endObject();
    }
}
