/*
 * Two boolean queries on an object's state: whether it is closed and whether it is ready.
 */
package unnamed;

public interface StateQuery {
    boolean isClosed();

    boolean isReady();
}
