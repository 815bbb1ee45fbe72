/*
 * Submits one of four runtime commands to the SIP transport through the owner's FrameSession and
 * returns trySend's result. Kinds 0 and 1 write a log tag first. Kinds 1 and 2 tag their command
 * with the runtime generation current when invoke() runs.
 */
package app.sip;

import kotlin.jvm.functions.Function0;

public final class RegisterTask implements Function0<Object> {
    public final int kind;
    /**
     * Supplies the transport, status flow and logger used by every kind.
     */
    public final SipAccountManager owner;

    public RegisterTask(SipAccountManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SipAccountManager manager = owner;
                manager.log("RUNTIME_PRIMARY_REGISTER_OFF_SUBMIT");

                FrameSession session = manager.transport;
                // Opcode 21 carries a NativeIntQuery with value 1.
                return session.trySend(21, new NativeIntQuery(session, 1));
            }
            case 1: {
                SipAccountManager manager = owner;
                manager.log("RUNTIME_START_SUBMIT");

                FrameSession session = manager.transport;
                long generation = ((SipRuntimeState) manager.statusFlow.getValue()).generation;
                // Opcodes 4 and 5 differ only in the flag given to NativeQueryFunction: 1 here and
                // 0 in kind 2.
                return session.trySend(4, new NativeQueryFunction(session, generation, 1));
            }
            case 2: {
                SipAccountManager manager = owner;
                FrameSession session = manager.transport;
                long generation = ((SipRuntimeState) manager.statusFlow.getValue()).generation;
                return session.trySend(5, new NativeQueryFunction(session, generation, 0));
            }
            // Any kind other than 0, 1 or 2 sends opcode 6 with a NativeIntQuery of 0, and does
            // not log.
            default: {
                FrameSession session = owner.transport;
                return session.trySend(6, new NativeIntQuery(session, 0));
            }
        }
    }
}
