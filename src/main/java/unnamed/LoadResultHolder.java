package unnamed;

/**
 * Keeps the result of a load between its stages.
 */
public final class LoadResultHolder {
    public Object result;
}
