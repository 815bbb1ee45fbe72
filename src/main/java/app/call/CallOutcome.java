/*
 * Classifies a finished call into one of sixteen outcomes, each carrying the text key used for its
 * label; of derives the outcome from the entry's direction and numeric result code.
 */
package app.call;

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

   /**
    * The outcome of a history entry, from its direction and final status: 1002 is a caller the
    * block list turned away, 302 one the runtime turned away otherwise.
    */
   public static CallOutcome of(CallHistoryEntry entry) {
      int code = entry.resultCode;
      if (entry.direction == CallDirection.OUTGOING) {
         // The 2xx range is checked first, so any code from 200 to 299 counts as answered before
         // the specific codes are tried.
         if (code >= 200 && code <= 299) return OUT_ANSWERED;
         if (code == 486 || code == 600) return OUT_BUSY;
         if (code == 487) return OUT_CANCELLED;
         if (code == 603) return OUT_REJECTED;
         if (code == 408 || code == 480) return OUT_UNANSWERED;
         // Any code not listed falls through to a failure, so an outgoing 404 becomes OUT_FAILED.
         return OUT_FAILED;
      }
      if (code >= 200 && code <= 299) return IN_ANSWERED;
      if (code == 1002) return IN_BLOCKED;
      if (code == 302) return IN_REDIRECTED;
      if (code == 486) return IN_MISSED_BUSY;
      if (code == 603) return IN_REJECTED;
      // Unlisted incoming codes count as missed and not returned, while an incoming 486 gives
      // IN_MISSED_BUSY. of never yields the interrupted, do-not-disturb or called-back outcomes.
      return IN_MISSED_UNRETURNED;
   }
}
