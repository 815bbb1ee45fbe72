package app.ui;

import app.call.CallManager;
import app.call.SipEvent;
import app.call.UnavailableProbe;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.focus.FocusState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * kind 0 is the applyServiceCode reference. Every other constructor sets kind 1, which runs the
 * default branch.
 */
public final class ApplyServiceCodeRef extends FunctionReferenceImpl implements Function2 {

    public final int kind;

    public ApplyServiceCodeRef(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = 1;
    }

    public ApplyServiceCodeRef(Object obj) {
        super(2, obj, SipEvent.class, "applyServiceCode", "applyServiceCode(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                Continuation continuation = (Continuation) obj2;
                // The receiver must be a CallManager when invoked, whatever class was named at
                // construction.
                CallManager callManager = (CallManager) this.receiver;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The result of BuildersKt.withContext is returned as it stands, with the given continuation.
                return BuildersKt.withContext(Dispatchers.getIO(), new UnavailableProbe(callManager, null, str), continuation);
            }
            default: {
                // Reacts to a focus state change of the node held as receiver.
                FocusState toggleState = (FocusState) obj;
                FocusState toggleState2 = (FocusState) obj2;
                q.a0_2 sessionController = (q.a0_2) this.receiver;
                // Nothing happens unless q_3 is set and isFocused() differs between the old (obj) and new
                // (obj2) state. Repeated calls with the same value are ignored.
                if (sessionController.q_3) {
                    boolean isChecked = toggleState2.isFocused();
                    if (isChecked != toggleState.isFocused()) {
                        // u is told the new value before any other step runs.
                        Function1 transform = sessionController.u;
                        if (transform != null) {
                            transform.invoke(isChecked);
                        }
                        q.G0_2 flag = q.b0_2.r;
                        if (isChecked) {
                            BuildersKt.launch(sessionController.M0(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new q.Z_2(sessionController, null));
                            Ref.ObjectRef objectRef = new Ref.ObjectRef();
                            N0.l_2.t(sessionController, new RegistrationStatus(19, objectRef, sessionController));
                            // If RegistrationStatus left objectRef.element null, w is cleared to null.
                            A.L_2 coroutineJob = (A.L_2) objectRef.element;
                            if (coroutineJob != null) {
                                coroutineJob.a();
                            } else {
                                coroutineJob = null;
                            }
                            sessionController.w = coroutineJob;
                            N0.j0_2 nodeHandle = sessionController.x;
                            // q_3 is read again here, after u and the launched work have run.
                            if (nodeHandle != null && nodeHandle.T0().q_3 && sessionController.q_3) {
                                N0.l_2.j(sessionController, flag);
                            }
                        } else {
                            // On false the previous job gets b() and is always dropped from w.
                            A.L_2 coroutineJob2 = sessionController.w;
                            if (coroutineJob2 != null) {
                                coroutineJob2.b();
                            }
                            sessionController.w = null;
                            if (sessionController.q_3) {
                                N0.l_2.j(sessionController, flag);
                            }
                        }
                        N0.l_2.o(sessionController);
                        MutableInteractionSource target = sessionController.t;
                        if (target != null) {
                            if (isChecked) {
                                // Any outstanding v is ended with FocusInteraction.Unfocus before a new FocusInteraction.Focus is
                                // sent, so at most one stays held. When t is null, v is left
                                // untouched.
                                FocusInteraction.Focus listener = sessionController.v;
                                if (listener != null) {
                                    sessionController.b1(target, new FocusInteraction.Unfocus(listener));
                                    sessionController.v = null;
                                }
                                FocusInteraction.Focus listener2 = new FocusInteraction.Focus();
                                sessionController.b1(target, listener2);
                                sessionController.v = listener2;
                            } else {
                                FocusInteraction.Focus listener3 = sessionController.v;
                                if (listener3 != null) {
                                    sessionController.b1(target, new FocusInteraction.Unfocus(listener3));
                                    sessionController.v = null;
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
