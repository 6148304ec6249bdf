package game.app.flow.state;

import game.flow.StageFlow;

/** The level runs until it is paused, a block hits the navigator or the navigator arrives. */
public final class PlayState extends State {

  public PlayState(StageFlow flow) {
    super(PLAY, flow);
  }

  @Override
  public int nextStateId() {
    if (flow.navigator.isPaused()) {
      return PAUSE;
    }
    if (flow.grid.isBlocked(flow.navigator.column)) {
      return FAIL;
    }
    if (flow.navigator.hasArrived()) {
      return WIN;
    }
    return PLAY;
  }
}
