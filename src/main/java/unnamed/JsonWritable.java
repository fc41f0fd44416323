package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

/** Something that writes itself into a JSON log entry. */
public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
