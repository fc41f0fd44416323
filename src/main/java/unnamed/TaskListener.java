/*
 * Callback with no arguments and no result, run through invoke.
 */
package unnamed;

public interface TaskListener {
    void invoke();
}
