/*
 * Outcome of one check; StatusSnapshot holds one per checked state.
 */
package app.call;

public enum CheckResult {
    OK,
    MISSING,
    MANUAL
}
