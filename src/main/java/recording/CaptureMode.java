/*
 * Three capture settings, OFF, ON and SELECTED, with no behaviour here.
 */
package recording;

public enum CaptureMode {
    OFF,
    ON,
    SELECTED
}
