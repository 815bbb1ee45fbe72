package app.ui;

public abstract class ComposableLambdaHolderB {

    /**
     * Created once when the class loads and reused by every caller.
     */
    public static final h0.f_2 composableLambda;

    static {
        ScreenActionContent content = ScreenActionContent.idleAction;
        composableLambda = new h0.f_2(content, false, -1529907632);
    }
}
