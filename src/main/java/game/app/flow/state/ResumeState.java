package game.app.flow.state;

import game.flow.StageFlow;

/** The owner is no longer paused; play goes on. */
public final class ResumeState extends State {

  public ResumeState(StageFlow flow) {
    super(RESUME, flow);
  }

  @Override
  public int nextStateId() {
    return PLAY;
  }
}
