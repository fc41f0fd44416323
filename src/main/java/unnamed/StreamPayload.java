/*
 * Bundles an input stream with three flags and a size into one value whose five fields are all
 * final. The constructor sets them once, and the static of factory simply forwards to it.
 */
package unnamed;

import java.io.InputStream;

public final class StreamPayload
{
    public final InputStream stream;
    public final boolean     ownsStream;
    public final boolean     cached;
    public final long        size;
    public final boolean     compressed;

    public StreamPayload(
            final InputStream stream,
            final boolean ownsStream,
            final boolean cached,
            final long size,
            final boolean compressed)
    {
        // Stored exactly as passed, with no null check on the stream and no range check on size,
        // so a negative size is kept.
        this.stream       = stream;
        this.ownsStream   = ownsStream;
        this.cached       = cached;
        this.size         = size;
        this.compressed   = compressed;
    }

    /**
     * Создаёт StreamPayload с явными параметрами.
     */
    public static StreamPayload of(
            final InputStream stream,
            final boolean ownsStream,
            final boolean cached,
            final long size,
            final boolean compressed)
    {
        return new StreamPayload(stream, ownsStream, cached, size, compressed);
    }

    public final boolean isCompressed()  { return compressed; }
    public final boolean isOwnsStream()  { return ownsStream; }
    public final boolean isCached()      { return cached; }
    /**
     * Returns the stream itself, so reads by any caller advance that same stream.
     */
    public final InputStream getStream() { return stream; }
    public final long getSize()          { return size; }
}
