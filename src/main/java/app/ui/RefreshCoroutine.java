/*
 * Hands a SipCleanupTask, built from the stored RecordingController and the number 1, to that
 * controller's dispatcher function when run as a coroutine. invoke clones the coroutine through
 * create and runs invokeSuspend once, returning Unit after the hand-off.
 */
package app.ui;

import app.call.RecordingController;
import app.call.SipCleanupTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final RecordingController repository;

	public RefreshCoroutine(RecordingController recordingController, Continuation continuation) {
		super(2, continuation);
		this.repository = recordingController;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CoroutineScope scope = (CoroutineScope) obj;
		// create gives each run its own instance that shares the same controller, so the instance
		// the caller holds is never the one that runs.
		RefreshCoroutine coroutine = (RefreshCoroutine) this.create(scope, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new RefreshCoroutine(this.repository, continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows a failed resume value before any task is queued.
		ResultKt.throwOnFailure(obj);
		// The cleanup task is queued on the recording controller's own dispatcher.
		RecordingController listener = this.repository;
		listener.dispatcher.invoke(new SipCleanupTask(listener, 1));
		return Unit.INSTANCE;
	}
}
