/*
 * Two constants; declaration order gives VOICE_CALL ordinal 0 and DTMF ordinal 1.
 */
package app.ui;

public enum DialToneMode
{
    VOICE_CALL, 
    DTMF;

    DialToneMode() {}
}
