/*
 * Names the two leg roles, the original call and the consult call.
 */
package call.transfer;

public enum LegRole {
    ORIGINAL,
    CONSULT
}
