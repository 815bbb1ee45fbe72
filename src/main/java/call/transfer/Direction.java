/*
 * Marks a leg as incoming or outgoing; DirectionSwitchMap indexes these ordinals.
 */
package call.transfer;

public enum Direction {
    INCOMING,
    OUTGOING
}
