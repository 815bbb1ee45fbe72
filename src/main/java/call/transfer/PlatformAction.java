/*
 * Names seven platform actions, mapped from wire codes 1 to 7 by TransferCodec.
 */
package call.transfer;

public enum PlatformAction {
    ADMIT_LEG,
    SET_INACTIVE,
    SET_ACTIVE,
    AUDIO_GATE_CLOSE,
    AUDIO_HANDOFF,
    RELEASE_LEG_PLATFORM,
    COMPLETE_PLATFORM_CALLBACK
}
