/*
 * Marker interface with no members. Implementers share only the type.
 */
package app.call;

public interface SessionResult {
}
