package unnamed;

/**
 * Settings of a Play services client.
 */
public interface ClientConfig {
}
