/*
 * Holds one SharedResource, fixed at construction and exposed publicly.
 */
package unnamed;

public final class SharedResourceClient {
    public final SharedResource resource;

    public SharedResourceClient(SharedResource resource) {
        this.resource = resource;
    }
}
