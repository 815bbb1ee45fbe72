package app.ui;

public abstract class LambdaHolder {

    /**
     * One shared instance around ScreenActionContent.backAction. AppScaffold passes it together
     * with onBack.
     */
    public static final h0.f_2 lambda = new h0.f_2(ScreenActionContent.backAction, false, -1140018306);
}
