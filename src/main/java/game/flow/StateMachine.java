/*
 * Holds a list of State objects with a current, an initial and a last-matched state. StageFlow
 * does the id-based switching, while transition exits the machine and its current state and then
 * enters the initial one.
 */
package game.flow;

import game.app.flow.state.State;

import java.util.Vector;

public final class StateMachine extends State {

  public Vector states = new Vector();

  public int stateId;

  public State current     = null;
  public State initial     = null;
  public State matched     = null;

  public StateMachine(StageFlow owner) {
    super(0, owner);
  }

  public final void addState(State state) {
    this.states.add(state);
  }

  /**
   * @function 切换状态机中的状态
   */
  public final void transition() {
    this.exit();
    if (this.current != null) {
      this.current.exit();
    }
    this.current = this.initial;
    if (this.current != null) {
      this.current.enter();
    }
  }

}
