package unnamed;

/**
 * Authenticates the requests RequestDispatcher hands on.
 */
public interface AuthService {
}
