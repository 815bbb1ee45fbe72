package app.sip;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import sip.credentials.CredentialException;
import kotlinx.coroutines.sync.Mutex;

/**
 * Keeps the flag, the lock, a pending CredentialException and the byte chunks while
 * start (with stored credentials) is suspended.
 */
public final class LoadCredentialsContinuation extends ContinuationImpl {

    public Object result;

    public boolean savedFlag;

    public Mutex lock;

    public CredentialException error;

    public byte[][] chunks;

    public int label;

    public final SipAccountManager manager;

    public LoadCredentialsContinuation(SipAccountManager sipAccountManager, ContinuationImpl completion) {
        super(completion);
        this.manager = sipAccountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes through start with false, passing this continuation.
        return this.manager.start(false, this);
    }
}
