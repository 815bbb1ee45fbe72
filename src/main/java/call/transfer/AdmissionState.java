/*
 * Lists the admission states held in TransferLeg.admission, from NONE through RELEASED.
 */
package call.transfer;

public enum AdmissionState {
    NONE,
    PENDING,
    ADMITTED,
    REFUSED,
    RELEASED
}
