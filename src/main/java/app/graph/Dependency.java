package app.graph;

/**
 * The owner of dependency nodes: it names them for debugging and is told when one of its
 * blocked nodes has all its dependencies resolved.
 */
public class Dependency implements DependencyListener {

  public final Owner owner;
  public DependencyListener lastResolved;

  public Dependency(String debugName) {
    this.owner = new Owner(debugName);
  }

  @Override
  public void notifyDependencyResolved(DependencyListener dependency) {
    this.lastResolved = dependency;
  }

  /** What the nodes' debug text names. */
  public static final class Owner {
    public final String debugName;

    Owner(String debugName) {
      this.debugName = debugName;
    }
  }
}
