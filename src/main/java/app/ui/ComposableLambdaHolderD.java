package app.ui;

public abstract class ComposableLambdaHolderD {

    public static final h0.f_2 composableLambda;

    static {
        // Created once when the class loads and reused by every caller.
        ScreenActionContent content = ScreenActionContent.nextAction;
        composableLambda = new h0.f_2(content, false, -1708044109);
    }
}
