package app.actionmode;

import S.W_2;

/**
 * Every kind just calls task.b(). Only kind 2 catches a Throwable and passes it to W_2.t instead
 * of letting it leave run. ViewActionDispatcher uses kind 0.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final m2.a_2 task;

    public TaskRunnable(m2.a_2 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.b();
                break;
            case 1:
                this.task.b();
                break;
            case 2:
                m2.a_2 task = this.task;
                try {
                    task.b();
                } catch (Throwable e) {
                    W_2.t(e);
                }
                break;
            case 3:
                this.task.b();
                break;
            case 4:
                this.task.b();
                break;
            default:
                this.task.b();
                break;
        }
    }
}
