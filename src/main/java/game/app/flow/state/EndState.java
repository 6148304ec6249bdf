package game.app.flow.state;

import game.flow.StageFlow;

/** The level is over and stays so. */
public final class EndState extends State {

  public EndState(StageFlow flow) {
    super(END, flow);
  }
}
