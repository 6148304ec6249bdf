package game.app.flow.state;

import game.flow.StageFlow;

/** The navigator reached its target; the level ends. */
public final class WinState extends State {

  public WinState(StageFlow flow) {
    super(WIN, flow);
  }

  @Override
  public int nextStateId() {
    return END;
  }
}
