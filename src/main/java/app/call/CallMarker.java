/*
 * Declares an empty marker interface for the call package.
 */
package app.call;

public interface CallMarker {
}
