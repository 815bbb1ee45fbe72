/*
 * Four notification kinds the call code can tell apart.
 */
package app.call;

public enum NotificationCategory {
    GENERAL,
    TRANSFER_RESULT,
    MICROPHONE_UNAVAILABLE,
    CONTACT_PERMISSION,
}
