/*
 * Checks how a DependencyNode takes its value when a dependency resolves: from its single
 * non-constant dependency plus its parent times scale. It resolves at most once, and only when its
 * parent is resolved and nothing blocks it.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DependencyNodeTest {

  private final Dependency owner = new Dependency("box");

  /**
   * Links each dependency both ways, so resolving that dependency reaches the new node through its
   * dependents.
   */
  private DependencyNode node(DependencyNode... dependencies) {
    DependencyNode node = new DependencyNode(owner);
    for (DependencyNode dependency : dependencies) {
      node.dependencies.add(dependency);
      dependency.addDependent(node);
    }
    return node;
  }

  @Test
  public void resolvesFromSoleNonConstantDependencyPlusScaledParent() {
    DependencyNode start = node();
    DependencyNode end = node(start, new ConstantNode(owner, 7));
    end.parent = new ConstantNode(owner, 10);
    end.scale = 2;
    DependencyNode after = node(end);
    after.delta = 1;

    // Traced: start takes 5, end gets 5 + 10 × 2 = 25 with the constant 7 ignored, and after gets
    // 25 + delta 1 = 26.
    start.resolve(5);

    assertEquals(25, end.resolvedValue);
    assertTrue(after.resolved);
    assertEquals(26, after.resolvedValue);
    assertEquals("box:1(25) <t=2:d=1>", end.toString());
  }

  @Test
  public void onlyTheFirstResolveCounts() {
    DependencyNode node = node();
    node.resolve(3);
    node.resolve(9);
    assertEquals(3, node.resolvedValue);
  }

  @Test
  public void waitsForAnUnresolvedParentAndForAllDependencies() {
    DependencyNode first = node();
    DependencyNode second = node();
    DependencyNode both = node(first, second);
    first.resolve(1);
    assertFalse(both.resolved);
    second.resolve(2);
    assertFalse("two non-constant dependencies never resolve it", both.resolved);

    DependencyNode start = node();
    DependencyNode child = node(start);
    child.parent = new ConstantNode(owner, 0);
    // Resetting the constant parent leaves it unresolved, which alone keeps child from resolving.
    child.parent.reset();
    start.resolve(4);
    assertFalse(child.resolved);
  }

  @Test
  public void aBlockedNodeTellsItsSourceInsteadOfResolving() {
    DependencyNode start = node();
    DependencyNode blocked = node(start);
    blocked.blocked = true;
    start.resolve(1);
    assertFalse(blocked.resolved);
    // owner.lastResolved points at the blocked node, which is how the block is reported.
    assertSame(blocked, owner.lastResolved);
  }
}
