package unnamed;

/**
 * Element type of TextConfig's repeated field, named in its message info.
 */
public final class ConfigEntry {
}
