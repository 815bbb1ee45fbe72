/*
 * Names the threads it creates according to kind. Kind 0 threads are non-daemon; kind 1 and any
 * other value give daemon threads, which do not keep the JVM alive.
 */
package app.sip;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                // This thread is not marked daemon, so while it runs it keeps the process from
                // exiting.
                return new Thread(runnable, "telefon-sip-jni");
            }
            case 1: {
                Thread thread = new Thread(runnable, "product-journal");
                thread.setDaemon(true);
                return thread;
            }

            // Every kind other than 0 and 1 falls here.
            default: {
                Thread thread = new Thread(runnable, "voxline-recordings");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
