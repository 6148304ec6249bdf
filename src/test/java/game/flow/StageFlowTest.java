/*
 * Steps a StageFlow one update at a time and reads its private state machine by reflection to
 * check the current state after each step. The owner's isPaused answers from the paused field, so
 * flipping that field between updates drives the PAUSE and RESUME states.
 */
package game.flow;

import static org.junit.Assert.assertEquals;

import game.app.flow.state.State;
import game.app.scene.level.FlowOwner;

import java.lang.reflect.Field;

import org.junit.Test;

public class StageFlowTest {
  private boolean paused;
  private final FlowOwner owner = new FlowOwner() {
    @Override
    public boolean isPaused() {
      return paused;
    }
  };

  /**
   * Runs one update with a null argument, then reads the private stateMachine field; if the field
   * is renamed in StageFlow, this throws NoSuchFieldException.
   */
  private static int stateAfterUpdate(StageFlow flow) throws Exception {
    flow.update(null);
    Field f = StageFlow.class.getDeclaredField("stateMachine");
    f.setAccessible(true);
    return ((StateMachine) f.get(flow)).current.id;
  }

  @Test
  public void withTargetWalksTheStatesAndWithoutReturnsToStart() throws Exception {
    StageFlow flow = new StageFlow(owner, new Integer[][] {{0, 0, 0, 0, 0}}, null, null);
    flow.navigator.target = 4;
    assertEquals(State.READY, stateAfterUpdate(flow));
    assertEquals(State.PLAY, stateAfterUpdate(flow));
    paused = true;
    assertEquals(State.PAUSE, stateAfterUpdate(flow));
    assertEquals(State.PAUSE, stateAfterUpdate(flow));
    paused = false;
    assertEquals(State.RESUME, stateAfterUpdate(flow));
    assertEquals(State.PLAY, stateAfterUpdate(flow));
    assertEquals(State.WIN, stateAfterUpdate(flow));
    assertEquals(State.END, stateAfterUpdate(flow));
    assertEquals(State.END, stateAfterUpdate(flow));
    // Clearing the target sends the ended flow back to START, where it stays on later updates.
    flow.navigator.target = null;
    assertEquals(State.START, stateAfterUpdate(flow));
    assertEquals(State.START, stateAfterUpdate(flow));
  }

  @Test
  public void aBlockOnTheNavigatorsColumnFailsTheLevel() throws Exception {
    // The only nonzero cell is the fourth entry of the third row; with target 4 the flow goes from
    // PLAY to FAIL and then END, never WIN.
    StageFlow flow = new StageFlow(owner, new Integer[][] {{0}, {0}, {0, 0, 0, 1}}, null, null);
    flow.navigator.target = 4;
    assertEquals(State.READY, stateAfterUpdate(flow));
    assertEquals(State.PLAY, stateAfterUpdate(flow));
    assertEquals(State.FAIL, stateAfterUpdate(flow));
    assertEquals(State.END, stateAfterUpdate(flow));
  }
}
