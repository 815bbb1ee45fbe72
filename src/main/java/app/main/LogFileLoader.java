/*
 * Coroutine body that copies the product event journal into the app cache under shared-logs and
 * returns that File. The journal's queue is flushed and the file exported while holding the
 * journalFile monitor. Both steps therefore happen as one, with respect to any other code that
 * locks that object.
 */
package app.main;

import app.call.ProductEventJournal;

import kotlin.ResultKt;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import pl.aldemex.sip.MainActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LogFileLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public LogFileLoader(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this coroutine and runs it at once, with Unit as the resumed
        // value.
        return ((LogFileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogFileLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        ProductEventJournal journal = ProductEventJournal.get(this.activity);
        File file2;
        synchronized (journal.journalFile) {
            try {
                journal.flushQueue();
            } catch (IOException e) {
                // IOExceptions are wrapped as unchecked exceptions, since invokeSuspend declares
                // none.
                throw new UncheckedIOException(e);
            }
            File file = new File(journal.context.getCacheDir(), "shared-logs");
            // If the directory is missing and can't be created, the load ends with an
            // IllegalStateException.
            if (!file.isDirectory() && !file.mkdirs()) {
                throw new IllegalStateException("Check failed.".toString());
            }
            // The file name is fixed, so every export targets the same path.
            file2 = new File(file, "bitCaller-dziennik.txt");
            try {
                journal.journalFile.exportTo(file2);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return file2;
    }
}
