package unnamed;

/**
 * Builds the media info of an ad from its controller. How is not known in this app.
 */
public final class MediaInfoFactory {
    public static MediaInfo fromController(AdController controller) {
        throw new UnsupportedOperationException("media info not available");
    }
}
