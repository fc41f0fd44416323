/*
 * Builder seeded with TextConfig's default instance; the token is not stored.
 */
package unnamed;

public final class TextConfigBuilder extends LiteRecordBuilder implements RecordView {
    public TextConfigBuilder(BuilderToken token) {
        super(TextConfig.getDefaultInstance());
    }
}
