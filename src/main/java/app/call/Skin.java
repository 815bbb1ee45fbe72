package app.call;

/**
 * The app's colour themes, chosen on the SKIN settings page and stored by name under the "skin"
 * preference. SkinStyles picks a palette per constant.
 */
public enum Skin {
    CLASSIC,
    GRANAT,
    NOC,
    PAPIER,
    POMARANCZ
}
