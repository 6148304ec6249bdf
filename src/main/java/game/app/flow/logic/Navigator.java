package game.app.flow.logic;

import game.app.scene.level.FlowOwner;
import game.flow.StageFlow;

/** Steers one column a frame along the grid's lines toward its target column. */
public final class Navigator {

  /** The column to reach; null means no target, and the flow stays at its start. */
  public Integer target;

  public int column;

  private final FlowOwner owner;

  public Navigator(StageFlow flow, FlowOwner owner) {
    this.owner = owner;
  }

  public boolean isPaused() {
    return owner.isPaused();
  }

  public boolean hasArrived() {
    return target != null && column == target.intValue();
  }

  public void update() {
    if (isPaused() || target == null) {
      return;
    }
    if (column < target.intValue()) {
      column++;
    } else if (column > target.intValue()) {
      column--;
    }
  }
}
