package app.actionmode;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

/**
 * Every kind just calls task.invoke(). Only kind 2 catches a Throwable and passes it to
 * ResultKt.createFailure instead of letting it leave run. ViewActionDispatcher uses kind 0.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Function0 task;

    public TaskRunnable(Function0 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.invoke();
                break;
            case 1:
                this.task.invoke();
                break;
            case 2:
                Function0 task = this.task;
                try {
                    task.invoke();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            case 3:
                this.task.invoke();
                break;
            case 4:
                this.task.invoke();
                break;
            default:
                this.task.invoke();
                break;
        }
    }
}
