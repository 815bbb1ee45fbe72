/*
 * Two kinds of change to a colleague advertisement: withdrawal or announcement.
 */
package app.call;

public enum AdvertisementChangeType {
    WITHDRAW,
    ANNOUNCE
}
