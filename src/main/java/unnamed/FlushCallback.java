/*
 * Told on a flush with the key and the Flags set involved.
 */
package unnamed;

public interface FlushCallback {
    void onFlush(Object key, Flags flags);
}
