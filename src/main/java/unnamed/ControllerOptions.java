package unnamed;

/**
 * A type ServiceAdapter passes between AdController, AdMetadata and its callers.
 */
public interface ControllerOptions {
}
