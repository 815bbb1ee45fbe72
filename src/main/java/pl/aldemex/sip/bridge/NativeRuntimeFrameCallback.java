package pl.aldemex.sip.bridge;

/**
 * Receives the runtime frames of one native runtime. NativeSipBridge.createRuntime hands the
 * receiver to the native side, which calls onRuntimeFrame from its own runtime thread (never from
 * inside a bridge call), one frame at a time, in sequence order. The array belongs to the receiver.
 * The method must not block: it should only queue the frame. It returns false when the frame could
 * not be taken (queue full or closed); the runtime then counts it in droppedEvents, and the next
 * frame that is taken carries the grown count and flag 4 (resync needed).
 *
 * <p>Frame: 72 bytes, little-endian, in the order of the fields of app.sip.NativeRuntimeFrame.
 *
 * <pre>
 * offset size  field
 *   0      4   magic "TFR1" (0x31524654)
 *   4      2   format, 1
 *   6      2   kind: 1 = reply to a request, 2 = event
 *   8      8   requestId: the request a reply answers (the second argument of the bridge call);
 *              0 for events and for the op 1 reply
 *  16      4   operation: op of the request (2 account set, 3 account clear, 4 start, 5 stop,
 *              6 status, 17 slot set, 18 slot remove, 21 primary registration; 1 is the reply
 *              to createRuntime itself, the runtime's first frame) or of the event (4 primary
 *              registration progress, 5 stopping, 7 call frames waiting, 16 network rebind,
 *              19 slot status)
 *  20      4   result: 0 ok, a negative error (-1 bad argument, -3 wrong state, -6 server
 *              unreachable, -15 timeout), or a SIP status on registration events
 *  24      8   generation: the runtime's id; the same value as the handle createRuntime returned
 *              and the generation call frames and caller-id frames carry
 *  32      8   sequence: grows by one with every frame of this runtime, from 1
 *  40      8   accountRevision: for slot frames (op 17..19) the slot 2..10; otherwise the
 *              revision of the primary account (0 none, grows with every account set or clear)
 *  48      8   droppedEvents: frames the receiver refused so far
 *  56      4   state: runtime 0 stopped, 1 starting, 2 running, 3 stopping; on slot frames the
 *              slot 0 off, 1 registering, 2 registered, 3 failed
 *  60      4   flags: 1 account configured, 2 registered, 4 resync needed, 8 primary registration
 *              off; on slot frames 1 configured, 2 registered, 4 enabled
 *  64      4   pendingEvents: call frames and caller-id frames waiting for
 *              callNextFrame / callerIdNextFrame
 *  68      4   detail: registration events: category 1 in the low 16 bits and the stage in the
 *              high 16 (1 REGISTER sent, 2 registered, 3 attempt done, 4 failed); slot frames: the
 *              slot's last SIP status; otherwise 0
 * </pre>
 */
public interface NativeRuntimeFrameCallback {
    boolean onRuntimeFrame(byte[] frame);
}
