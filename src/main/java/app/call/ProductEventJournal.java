/*
 * Diagnostic event journal. logEvent validates an event, stamps it with wall-clock and uptime
 * times, and queues it in a bounded queue of 512. A single scheduler thread drains up to 512
 * queued events each second into a file-backed EventJournal under files/logs. Before the events,
 * it writes a JOURNAL_DROPPED line for any events lost to a full queue. Events are queued and
 * written only while enabled, whose default is the app's debuggable flag when the "enabled"
 * preference is absent. The constructor also installs a callback sink for NativeSipBridge.
 */
package app.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.coroutine.SwitchLambda;
import app.sip.NamedThreadFactory;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import pl.aldemex.sip.bridge.NativeSipBridge;

public final class ProductEventJournal {
    public static volatile ProductEventJournal instance;
    public static final CallUtils callUtils = new CallUtils();
    public final Context context;
    public final SharedPreferences prefs;
    public final boolean debuggable;
    public volatile boolean enabled;
    public final ArrayBlockingQueue pendingEvents;
    public final AtomicInteger droppedCount;
    public final EventJournal journalFile;
    public final ScheduledExecutorService scheduler;
    public volatile long lastDefaultChangeMs;

    public ProductEventJournal(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("product-diagnostic-log", 0);
        // 2 is ApplicationInfo.FLAG_DEBUGGABLE
        this.debuggable = (this.context.getApplicationInfo().flags & 2) != 0;
        this.enabled = this.prefs.getBoolean("enabled", this.debuggable);
        this.pendingEvents = new ArrayBlockingQueue(512);
        this.droppedCount = new AtomicInteger();
        this.journalFile = new EventJournal(new File(this.context.getFilesDir(), "logs"));
        // One worker thread runs the periodic flush. The synchronized block in safeFlush also
        // serialises it with flushes run from other threads, such as MainTask mode 2.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(1));
        this.lastDefaultChangeMs = -1L;
        NativeSipBridge.callbackSink = new SwitchLambda(17, this);
        // With a fixed delay, the first flush runs after one second and each later one a second
        // after the previous finished. A slow flush therefore delays the next one rather than
        // piling runs up.
        this.scheduler.scheduleWithFixedDelay(this::safeFlush, 1L, 1L, TimeUnit.SECONDS);
    }

    /**
     * The process-wide journal, created on first use.
     */
    public static ProductEventJournal get(Context context) {
        return callUtils.getNotifier(context);
    }

    public final void flushQueue() throws java.io.IOException {
        if (!this.enabled) {
            return;
        }
        // getAndSet(0) reads and resets the counter in one step, so drops that happen during this
        // flush are reported on the next one. For example, three drops produce one line
        // "JOURNAL_DROPPED count=3".
        int dropped = this.droppedCount.getAndSet(0);
        if (dropped > 0) {
            this.journalFile.append("JOURNAL_DROPPED count=" + dropped, System.currentTimeMillis(), SystemClock.uptimeMillis(), android.os.Process.myPid());
        }
        // At most 512 polls per flush, equal to the queue's capacity, so a flush ends even while
        // producers keep adding. An empty queue simply yields null polls that are skipped.
        for (int index = 0; index < 512; index++) {
            TimedEvent timedEvent = (TimedEvent) this.pendingEvents.poll();
            if (timedEvent != null) {
                this.journalFile.append(timedEvent.event, timedEvent.epoch, timedEvent.uptime, android.os.Process.myPid());
            }
        }
        this.journalFile.flush();
    }

    /**
     * Any Exception while writing closes the journal file, and a failure of the close itself is
     * swallowed. Events already polled before the failure are not put back in the queue.
     */
    public final void safeFlush() {
        try {
            synchronized (this.journalFile) {
                flushQueue();
            }
        } catch (Exception failure) {
            try {
                this.journalFile.close();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            if (this.debuggable) {
                Log.w("ProductEventJournal", "journal_write_failed");
            }
        }
    }

    public final void logEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (EventJournal.isValidEvent(event)) {
            long uptime = SystemClock.uptimeMillis();
            // Only these two events update lastDefaultChangeMs, and they use elapsedRealtime
            // rather than the uptime stamp queued with the event.
            if (event.equals("DEFAULT_AVAILABLE") || event.equals("DEFAULT_LOST")) {
                this.lastDefaultChangeMs = SystemClock.elapsedRealtime();
            }
            if (this.debuggable) {
                Log.i("ProductSipNetwork", "ms=" + uptime + " event=" + event);
            }
            // offer never blocks. When the queue is full, the event is dropped and counted through
            // BoundedIncrement. While disabled, events are neither queued nor counted.
            if (this.enabled && !this.pendingEvents.offer(new TimedEvent(System.currentTimeMillis(), uptime, event))) {
                this.droppedCount.updateAndGet(new BoundedIncrement());
            }
        }
    }
}
