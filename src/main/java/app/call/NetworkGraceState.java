/*
 * Keeps a current and saved code and reason; resolveOutcome ends a pending wait, saves the current
 * pair and returns 4, 6 or 5.
 */
package app.call;

public final class NetworkGraceState {
	public int currentCode;
	public String currentReason;
	public int savedCode;
	public String savedReason;
	public long pendingSinceMs;
	public long graceUntil;

	public final int resolveOutcome(boolean outage) {
		pendingSinceMs = -1L;
		savedCode = currentCode;
		savedReason = currentReason;
		if (graceUntil > 0) return 4;
		if (outage) return 6;
		return 5;
	}
}
