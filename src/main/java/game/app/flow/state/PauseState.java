package game.app.flow.state;

import game.flow.StageFlow;

/** The level holds still while its owner is paused. */
public final class PauseState extends State {

  public PauseState(StageFlow flow) {
    super(PAUSE, flow);
  }

  @Override
  public int nextStateId() {
    return flow.navigator.isPaused() ? PAUSE : RESUME;
  }
}
