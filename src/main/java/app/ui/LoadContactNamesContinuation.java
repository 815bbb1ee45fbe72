/*
 * Continuation that keeps the locals of CallScreens.loadContactNames across suspension points. On
 * resumption, invokeSuspend stores the incoming result and sets the sign bit of label with
 * Integer.MIN_VALUE. It then re-enters loadContactNames with null arguments and this object as the
 * continuation.
 */
package app.ui;

import app.call.AccountEntry;
import app.call.CallScreens;
import app.call.CallUiState;
import app.call.SipEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.Context;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class LoadContactNamesContinuation
extends ContinuationImpl {
    public AccountEntry entry;
    public CallUiState state;
    public SipEvent event;
    public Context context;
    public Iterator iterator;
    public Collection collection;
    public Set items;
    public int label;
    public Object result;

    public LoadContactNamesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return CallScreens.loadContactNames(null, null, null, this);
    }
}
