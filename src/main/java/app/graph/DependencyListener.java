package app.graph;

/**
 * Told when a dependency it waits on has resolved.
 */
public interface DependencyListener {
  void notifyDependencyResolved(DependencyListener dependency);
}
