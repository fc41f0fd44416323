package unnamed;

public final class NullChecks {
    /**
     * Returns value, or throws when a provider gave null.
     */
    public static <T> T requireProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
