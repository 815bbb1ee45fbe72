/*
 * Holds one String, set once in the final field text.
 */
package app.ui;

public final class LabelModel {
    public final String text;

    public LabelModel(String text) {
        this.text = text;
    }
}
