package device.signals;

public final class CircularDependencyException extends RuntimeException {

  public final DependencyNode chain;

  /**
   * Constructs a <code>CircularDependencyException</code> for the given dependency chain.
   *
   * @param chain the dependency chain that forms the cycle.
   */
  public CircularDependencyException(DependencyNode chain) {
    this.chain = chain;
  }

  @Override
  public final String getMessage() {
    return "\n\n\tCircular dependency detected:\n" + chain;
  }
}
