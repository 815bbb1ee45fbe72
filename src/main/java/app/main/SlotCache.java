/*
 * Shared ComposableLambda instances, built once at class load from the static slot functions, so
 * every composition reuses the same objects. None of them track reads.
 */
package app.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SlotCache {
    public static final ComposableLambda textButtonLambda = ComposableLambdaKt.composableLambdaInstance(-596202008, false, TextButtonSlot.PRIMARY);
    public static final ComposableLambda textButtonLambdaAlt = ComposableLambdaKt.composableLambdaInstance(1696653546, false, TextButtonSlot.SECONDARY);
    /**
     * iconLambda wraps the kind 1 IconSlot; iconLambdaAlt wraps the kind 0 one.
     */
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(602967279, false, IconSlot.SECONDARY);
    public static final ComposableLambda iconLambdaAlt = ComposableLambdaKt.composableLambdaInstance(-398088592, false, IconSlot.PRIMARY);
}
