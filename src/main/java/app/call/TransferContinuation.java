/*
 * Holds the suspended state of AccountRepository.removeAccount: two strings, an account entry, the
 * last result and label. On resume it saves the result, sets the sign bit of label and calls
 * removeAccount with null arguments and this object.
 */
package app.call;

import core.AccountRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of AccountRepository.removeAccount.
public final class TransferContinuation extends ContinuationImpl {
    public String firstText;
    public AccountEntry entry;
    public String secondText;
    public Object result;
    public int label;
    public final AccountRepository repository;

    public TransferContinuation(AccountRepository accountRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeAccount(null, null, this);
    }
}
