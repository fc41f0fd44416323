package unnamed;

/**
 * Marks a connection that ServiceBindingManager keeps per binding.
 */
public interface ServiceConnectionHolder {
}
