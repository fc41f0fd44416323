package unnamed;

/**
 * A provider that builds what it hands out (the factories of the decompiled internals).
 */
public interface InstanceFactory extends InstanceProvider {
}
