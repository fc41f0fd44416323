/*
 * Builder for IntListMessage that appends values one at a time or from an Iterable, returning
 * itself for chaining.
 */
package unnamed;

public final class IntListBuilder extends LiteRecordBuilder implements RecordView {
    public IntListBuilder() {
        super(IntListMessage.getDefaultInstance());
    }

    public IntListBuilder(BuilderToken token) {
        super(IntListMessage.getDefaultInstance());
    }

    public final IntListBuilder addValue(int i) {
        // copyOnWrite runs before each static mutator so that the write lands on the builder's own
        // instance.
        copyOnWrite();
        IntListMessage.addValue((IntListMessage) this.instance, i);
        return this;
    }

    public final IntListBuilder addAllValues(Iterable iterable) {
        copyOnWrite();
        IntListMessage.addAllValues((IntListMessage) this.instance, iterable);
        return this;
    }
}
