/*
 * Three presentation states; describe prints the constant's name().
 */
package app.dialer;

public enum PresentationState {
    UNKNOWN,
    AVAILABLE,
    WITHHELD
}
