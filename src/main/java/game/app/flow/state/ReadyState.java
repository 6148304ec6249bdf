package game.app.flow.state;

import game.flow.StageFlow;

/** The level is set up and about to be played. */
public final class ReadyState extends State {

  public ReadyState(StageFlow flow) {
    super(READY, flow);
  }

  @Override
  public int nextStateId() {
    return PLAY;
  }
}
