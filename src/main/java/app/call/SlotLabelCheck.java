/*
 * Validates a string and, if it passes, writes it into one slot's account settings through
 * AccountStore.updateAccount with a SettingsTransform. invoke returns, as a Boolean, whether that
 * update succeeded. Kind 0 checks a label here and stores it through transform kind 1. Any other
 * kind validates with CallHelpers.validateDisplayName and stores through transform kind 0. A
 * rejected string returns false without touching the store.
 */
package app.call;

import app.sip.support.CallHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SlotLabelCheck implements Function0 {
    public final int kind;
    public final String value;
    public final AccountStore slot;

    public SlotLabelCheck(String str,
                          AccountStore accountPreferences,
                          int i) {
        this.kind = i;
        this.value = str;
        this.slot = accountPreferences;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean updated;
        String trimmed;
        SettingsTransform transform;

        switch (kind) {
            case 0:

                int i;
                trimmed = StringsKt.trim(value).toString();
                i = trimmed.length();
                // Length is counted in code points, so a label of 30 characters outside the Basic
                // Multilingual Plane passes although it is 60 chars long. Example: "  Office  "
                // trims to "Office", which is 6 code points.
                i = trimmed.codePointCount(0, i);
                Object displayName;
                // labels longer than 30 code points or containing control characters are rejected
                if (i > 30) {
                    displayName = null;
                } else {
                    i = 0;

                    while (true) {
                        if (i >= trimmed.length()) {
                            displayName = trimmed;
                            break;
                        }

                        char ch = trimmed.charAt(i);
                        // The control check runs per UTF-16 char. A tab or newline inside the
                        // label rejects it, while such characters at either end were already
                        // removed by trim.
                        if (Character.isISOControl(ch)) {
                            displayName = null;
                            break;
                        }

                        ++i;
                    }
                }

                trimmed = (String) displayName;
                updated = false;
                if (trimmed != null) {
                    transform =
                            new SettingsTransform(1, trimmed);
                    updated = slot.updateAccount(transform);
                }
                return updated;

            default:

                String validated = CallHelpers.validateDisplayName(value);
                if (validated == null) {
                    updated = false;
                } else {
                    transform =
                            new SettingsTransform(0, validated);
                    updated = slot.updateAccount(transform);
                }
                return updated;
        }
    }
}
