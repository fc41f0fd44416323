package unnamed;

/**
 * Key of one flag read through ConfigStore.
 */
public final class ConfigKey {
}
