package app.sip;

/**
 * A command for the native runtime's own receiver: Frame (the bytes of one runtime frame),
 * Action2 (a request to deliver) and Barrier2 (a completion to complete once the commands before
 * it are done).
 */
public interface RuntimeCommand {
}
