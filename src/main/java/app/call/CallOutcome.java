package app.call;

/**
 * Outcomes prefixed OUT_ are outgoing calls and IN_ incoming ones. Each outcome carries a text key
 * in the same pr_ form passed to CallHelpers.getText.
 */
public enum CallOutcome {
   OUT_ANSWERED("pr_outgoing_answered"),
   OUT_UNANSWERED("pr_outgoing_no_answer"),
   OUT_CANCELLED("pr_outgoing_cancelled"),
   OUT_BUSY("pr_outgoing_busy"),
   OUT_REJECTED("pr_outgoing_rejected"),
   OUT_FAILED("pr_outgoing_failed"),
   OUT_INTERRUPTED("pr_outgoing_interrupted"),
   IN_ANSWERED("pr_incoming_answered"),
   IN_INTERRUPTED("pr_incoming_interrupted"),
   IN_BLOCKED("pr_blocked"),
   IN_DO_NOT_DISTURB("pr_do_not_disturb"),
   IN_REJECTED("pr_incoming_rejected"),
   IN_REDIRECTED("pr_forwarded_to_ddi"),
   IN_MISSED_BUSY("pr_busy_another_call_was_in_progress"),
   IN_MISSED_UNRETURNED("pr_missed"),
   IN_MISSED_RETURNED("pr_missed_called_back");

   public final String label;

   CallOutcome(String label) {
      this.label = label;
   }
}
