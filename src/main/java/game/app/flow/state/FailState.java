package game.app.flow.state;

import game.flow.StageFlow;

/** A block hit the navigator; the level ends. */
public final class FailState extends State {

  public FailState(StageFlow flow) {
    super(FAIL, flow);
  }

  @Override
  public int nextStateId() {
    return END;
  }
}
