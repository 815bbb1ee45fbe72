/*
 * Marker type with no members; SavedMessage is the implementation here.
 */
package app.call;

public interface SaveOutcome {
}
