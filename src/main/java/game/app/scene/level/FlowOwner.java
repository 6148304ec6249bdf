package game.app.scene.level;

/** The level that owns a StageFlow; while it is paused the level's flow holds still. */
public interface FlowOwner {
  boolean isPaused();
}
