package app.ui;

public abstract class ComposableLambdaHolderA {

    /**
     * Created once when the class loads and reused by every caller.
     */
    public static final h0.f_2 composableLambda;

    static {
        ScreenActionContent content = ScreenActionContent.overflowAction;
        composableLambda = new h0.f_2(content, false, 434088711);
    }
}
