package unnamed;

/**
 * Base of the builders of GeneratedRecord messages; instance is the message being built.
 */
public abstract class LiteRecordBuilder {
    protected GeneratedRecord instance;

    protected LiteRecordBuilder(GeneratedRecord defaultInstance) {
        this.instance = defaultInstance;
    }

    /**
     * Copying a message needs its field layout, which the messages here do not carry.
     */
    protected final void copyOnWrite() {
        throw new UnsupportedOperationException("message layout not available");
    }
}
