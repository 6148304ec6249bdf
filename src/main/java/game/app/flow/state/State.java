package game.app.flow.state;

import game.flow.StageFlow;

/** A level state; StageFlow asks the current one each frame which state comes next. */
public class State {

  // The ids of the level states; 0 is the machine itself.
  public static final int START = 1;
  public static final int READY = 2;
  public static final int PLAY = 3;
  public static final int PAUSE = 4;
  public static final int RESUME = 5;
  public static final int FAIL = 6;
  public static final int WIN = 7;
  public static final int END = 8;

  public int id;

  protected final StageFlow flow;

  public State(int id, StageFlow flow) {
    this.id = id;
    this.flow = flow;
  }

  /** The id of the state to switch to; the own id means stay. */
  public int nextStateId() {
    return id;
  }

  public void enter() {
  }

  public void exit() {
  }

  public void update() {
  }
}
