/*
 * Three status values, GREEN, YELLOW and RED, that ColoredContent passes to StatusLight.
 */
package app.ui;

public enum StatusColor {
    GREEN,
    YELLOW,
    RED;

    StatusColor() {
    }
}
