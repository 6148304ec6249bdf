/*
 * Static random helpers built on one time-seeded Random, plus a test against the frame count.
 */
package game.flow;

import java.util.Random;

import main.fm.cs.en.FmGame;

public final class RandomUtil {

  // =========================================================
  // Private Members and Values
  // =========================================================
  private static Random random = new Random(System.currentTimeMillis());

  // =========================================================
  // Constructors
  // =========================================================
  public RandomUtil() {
    super();
  }

  // =========================================================
  // Public Methods
  // =========================================================
  public static int nextPercent() {
    return randomBetween(0, 100);
  }

  public static int randomBetween(int min, int max) {
    // For n = max-min+1, the remainder of nextInt lies between -(n-1) and n-1, and abs folds it to
    // 0..n-1. The result therefore spans min to max inclusive; for example, nextPercent gives 0 to
    // 100.
    return Math.abs(RandomUtil.random.nextInt() % (max - min + 1)) + min;
  }

  public static boolean isEveryNth(int n) {
    // True on every n-th frame; n = 0 throws ArithmeticException.
    return FmGame.frameCount % n == 0;
  }

  public static int nextThousand() {
    return randomBetween(0, 1000);
  }

}
