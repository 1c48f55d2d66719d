package app.startup;

/**
 * Thrown when an exception occurs during initialization of components.
 */
public final class InitializationException extends RuntimeException {

  /**
   * Keeps the underlying failure as the cause, so callers need not declare checked exceptions.
   */
  public InitializationException(Throwable throwable) {
    super(throwable);
  }

  public InitializationException(String message) {
    super(message);
  }
}
