/*
 * Runs one level through a Navigator, a Grid and a StateMachine holding the start, ready, play,
 * pause, resume, fail, win and end states. While the navigator has no target, each update resets
 * the machine to its start state. Otherwise it advances the navigator and grid, then lets the
 * current state choose the next one by id. On a switch it calls exit on the old state and enter on
 * the new one, then updates the current state.
 */
package game.flow;

import app.GameScreen;
import game.app.flow.logic.Grid;
import game.app.flow.logic.Navigator;
import game.app.flow.state.EndState;
import game.app.flow.state.FailState;
import game.app.flow.state.PauseState;
import game.app.flow.state.PlayState;
import game.app.flow.state.ReadyState;
import game.app.flow.state.ResumeState;
import game.app.flow.state.StartState;
import game.app.flow.state.State;
import game.app.flow.state.WinState;
import game.app.scene.level.FlowOwner;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class StageFlow {

  public static boolean debugMode = false;

  public Navigator navigator;

  public Grid grid;

  public GameScreen nextScreen;

  public Group root;
  public Group overlay;
  private StateMachine stateMachine;

  // =========================================================
  // Constructors
  // =========================================================
  public StageFlow(FlowOwner owner, Integer[][] lineBlockPatterns, Group root,
                   Group overlay) {
    this.navigator = new Navigator(this, owner);
    this.grid = new Grid(this, lineBlockPatterns);

    this.root = root;
    this.overlay = overlay;

    this.stateMachine = new StateMachine(this);
    StartState startState = new StartState(this);
    ReadyState readyState = new ReadyState(this);
    PlayState playState = new PlayState(this);
    PauseState pauseState = new PauseState(this);
    ResumeState resumeState = new ResumeState(this);
    FailState failState = new FailState(this);
    WinState winState = new WinState(this);
    EndState endState = new EndState(this);
    this.stateMachine.addState(startState);
    this.stateMachine.addState(readyState);
    this.stateMachine.addState(playState);
    this.stateMachine.addState(pauseState);
    this.stateMachine.addState(resumeState);
    this.stateMachine.addState(failState);
    this.stateMachine.addState(winState);
    this.stateMachine.addState(endState);

    // States are registered before the first transition so that update can find each by id;
    // transition then enters the start state.
    this.stateMachine.initial = startState;
    this.stateMachine.transition();
  }

  // =========================================================
  // Public Methods
  // =========================================================
  public final void update(GameScreen screen) {
    boolean found = false;
    // Stored on every call, before any state logic runs.
    this.nextScreen = screen;
    if (this.navigator.target == null) {
      // With no target, every frame exits the current state and enters the start state again.
      this.stateMachine.transition();
    } else {
      this.navigator.update();
      this.grid.update();
      StateMachine machine = this.stateMachine;
      if (machine.states.size() != 0) {
        // Falls back to the initial state when nothing has been entered yet.
        if (machine.current == null) {
          machine.current = machine.initial;
        }
        if (machine.current != null) {
          int previousId = machine.current.id;
          machine.stateId = machine.current.nextStateId();
          // Switch to the state whose id the current state asks for
          if (machine.stateId != previousId) {
            int targetId = machine.stateId;
            if (machine.states.size() != 0) {
              // Linear search: the first state with a matching id wins, so a state sharing an id
              // with an earlier one is never reached.
              for (int i = 0; i < machine.states.size(); i++) {
                if (((State) machine.states.get(i)).id == targetId) {
                  machine.matched = (State) machine.states.get(i);
                  found = true;
                  break;
                }
              }
            }
            // An id with no registered state leaves the current state in place.
            if (found) {
              machine.current.exit();
              machine.current = machine.matched;
              machine.current.enter();
            }
          }
          // The current state updates on every frame, whether or not it just changed.
          machine.current.update();
        }
      }
    }
  }
}
