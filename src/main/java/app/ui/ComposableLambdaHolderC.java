package app.ui;

public abstract class ComposableLambdaHolderC {

    /**
     * Both lambdas are created once when the class loads and shared by all callers.
     */
    public static final h0.f_2 composableLambdaA;

    public static final h0.f_2 composableLambdaB;

    static {
        ScreenActionContent content = ScreenActionContent.recordCallAction;
        composableLambdaA = new h0.f_2(content, false, 2102309500);
        content = ScreenActionContent.trashAction;
        composableLambdaB = new h0.f_2(content, false, 67529121);
    }
}
