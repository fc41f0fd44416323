package unnamed;

/**
 * Maps failures to ad error codes.
 */
public interface ErrorMapper {
}
