package game.app.flow.logic;

import game.flow.StageFlow;

/**
 * The level's lines of blocks, one pattern per line: a non-zero entry is a block in that column.
 * One line passes the navigator per frame; after the last one the way is clear.
 */
public final class Grid {

  public int line = -1;

  private final StageFlow flow;
  private final Integer[][] patterns;

  public Grid(StageFlow flow, Integer[][] lineBlockPatterns) {
    this.flow = flow;
    this.patterns = lineBlockPatterns;
  }

  public boolean isBlocked(int column) {
    if (line < 0 || line >= patterns.length || column < 0 || column >= patterns[line].length) {
      return false;
    }
    Integer block = patterns[line][column];
    return block != null && block.intValue() != 0;
  }

  public void update() {
    if (!flow.navigator.isPaused() && line < patterns.length) {
      line++;
    }
  }
}
