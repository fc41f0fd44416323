package unnamed;

/**
 * A provider that builds what it hands out (the factories of the internals).
 */
public interface InstanceFactory extends InstanceProvider {
}
