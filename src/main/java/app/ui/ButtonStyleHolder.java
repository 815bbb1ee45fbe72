package app.ui;

public abstract class ButtonStyleHolder {
    /**
     * Built once when the class loads, wrapping the shared ScreenActionContent instance under a
     * fixed key.
     */
    public static final h0.f_2 content;

    static {
        ScreenActionContent screenActionContent = ScreenActionContent.INSTANCE;
        content = new h0.f_2(screenActionContent, false, -1584529963);
    }
}
