package app.graph;

/**
 * A node with a fixed value: it never waits on another node, and a dependent node does not count
 * it when it looks for its sole non-constant dependency.
 */
public class ConstantNode extends DependencyNode {

  public ConstantNode(Dependency source, int value) {
    super(source);
    resolve(value);
  }
}
