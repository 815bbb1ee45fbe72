package app.ui;

public abstract class OverlayLambdaHolder {

    /**
     * One shared instance around ScreenActionContent.noOpAction, built once when the class loads.
     */
    public static final h0.f_2 lambda = new h0.f_2(ScreenActionContent.noOpAction, false, 1281129779);
}
