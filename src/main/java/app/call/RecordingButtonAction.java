package app.call;

/**
 * What the call screen's record button does for the shown call. RecordingEffect dispatches on the
 * declaration order: START and STOP both go to the controller (which toggles), SHOW_REMINDER opens
 * the reminder first, NONE does nothing.
 */
public enum RecordingButtonAction {
    START,
    SHOW_REMINDER,
    STOP,
    NONE
}
