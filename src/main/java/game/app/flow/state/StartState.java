package game.app.flow.state;

import game.flow.StageFlow;

/** The level's first state; the flow returns here while the navigator has no target. */
public final class StartState extends State {

  public StartState(StageFlow flow) {
    super(START, flow);
  }

  @Override
  public int nextStateId() {
    return READY;
  }
}
