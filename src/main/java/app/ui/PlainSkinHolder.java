package app.ui;

public abstract class PlainSkinHolder {
    public static final h0.f_2 content;

    static {
        ScreenActionContent moreAction = ScreenActionContent.moreAction;
        // Built once at class load from the shared moreAction content.
        content = new h0.f_2(moreAction, false, 895306227);
    }
}
