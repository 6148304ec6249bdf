package game.daily;

/**
 * Where the seven-day panel stands. STATE_1..STATE_3 belong to the login-streak style (no
 * record, the next day, the same day); STATE_STYLE1_1..3 to the claim style (nothing claimed
 * yet, claimed today, a later day since the last claim).
 */
public enum DailyState {
	STATE_INIT, STATE_1, STATE_2, STATE_3, STATE_STYLE1_1, STATE_STYLE1_2, STATE_STYLE1_3
}
