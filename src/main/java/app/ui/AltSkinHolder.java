package app.ui;

public abstract class AltSkinHolder {
    public static final h0.f_2 content;

    static {
        ScreenActionContent phoneAction = ScreenActionContent.phoneAction;
        // Built once at class load from the shared phoneAction content.
        content = new h0.f_2(phoneAction, false, -2086723795);
    }
}
