package app.main;

import lambdas.ComposableLambda;

public abstract class SlotCache {
    public static final ComposableLambda textButtonLambda = new ComposableLambda(TextButtonSlot.PRIMARY, false, -596202008);
    public static final ComposableLambda textButtonLambdaAlt = new ComposableLambda(TextButtonSlot.SECONDARY, false, 1696653546);
    /**
     * iconLambda wraps IconSlot kind 1 and iconLambdaAlt wraps kind 0, the reverse of the
     * text-button pairing.
     */
    public static final ComposableLambda iconLambda = new ComposableLambda(IconSlot.SECONDARY, false, 602967279);
    public static final ComposableLambda iconLambdaAlt = new ComposableLambda(IconSlot.PRIMARY, false, -398088592);
}
