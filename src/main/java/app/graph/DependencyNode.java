/*
 * A node in a dependency graph that becomes a resolved integer once its inputs are resolved.
 * notifyDependencyResolved waits until every node in dependencies is resolved. If blocked, it
 * hands off to source. Otherwise it resolves itself when exactly one non-constant dependency
 * exists: that dependency's value plus delta, where delta is scale times the parent's value when a
 * parent is set. resolve fixes the value once and notifies each dependent. reset clears links and
 * flags so the node can be wired again.
 */
package app.graph;

import java.util.ArrayList;

public class DependencyNode implements DependencyListener {

  public Dependency source;
  public Dependency listener = null;
  public boolean blocked = false;
  public boolean processing = false;
  public int multiplier = 1;
  public int scale = 1;
  public ConstantNode parent = null;
  public boolean resolved = false;
  public int resolvedValue;
  public ArrayList<DependencyListener> dependents = new ArrayList<>();
  public ArrayList<DependencyNode> dependencies = new ArrayList<>();

  public int delta;

  public DependencyNode(Dependency source) {
    this.source = source;
  }

  @Override
  public final void notifyDependencyResolved(DependencyListener dependency) {
    for (DependencyNode node : this.dependencies) {
      // Any unresolved dependency ends the call; a later resolution triggers the check again.
      if (!node.resolved) return;
    }
    this.processing = true;
    if (this.listener != null) {
      this.listener.notifyDependencyResolved(this);
    }
    if (blocked) {
      source.notifyDependencyResolved(this);
      return;
    }
    DependencyNode soleDepNode = null;
    int count = 0;
    for (DependencyNode node : this.dependencies) {
      if (node instanceof ConstantNode) continue;
      soleDepNode = node;
      count++;
    }
    // Example: the sole dependency holds 10, scale is 2 and the parent resolved to 5, so delta is
    // 10 and the node resolves to 20. Without a parent, delta keeps its current value, which
    // starts at 0.
    if (soleDepNode != null && count == 1 && soleDepNode.resolved) {
      if (parent != null) {
        // An unresolved parent stops the call before the node resolves or notifies its listener.
        if (!parent.resolved) return;
        this.delta = this.scale * parent.resolvedValue;
      }
      this.resolve(soleDepNode.resolvedValue + this.delta);

    }
    if (listener != null) {
      listener.notifyDependencyResolved(this);
    }
  }

  public final void addDependent(DependencyListener listener) {
    this.dependents.add(listener);
    // A dependent added after resolution is notified right away instead of waiting.
    if (this.resolved) {
      listener.notifyDependencyResolved(listener);
    }
  }

  public final void reset() {
    this.dependencies.clear();
    this.dependents.clear();
    this.resolved = false;
    this.resolvedValue = 0;
    this.processing = false;
    this.blocked = false;
  }


  public void resolve(int value) {
    // The first value wins and later calls are ignored, so dependents are notified at most once
    // between resets.
    if (this.resolved) return;
    this.resolved = true;
    this.resolvedValue = value;
    for (DependencyListener dependent : this.dependents) {
      dependent.notifyDependencyResolved(dependent);
    }

  }

  @Override
  public final String toString() {
    return
        this.source.owner.debugName + ":" +
        this.multiplier + "(" +
        (this.resolved ? resolvedValue : "unresolved") + ") <t=" +
        this.dependencies.size() + ":d=" +
        this.dependents.size() + ">";
  }
}
