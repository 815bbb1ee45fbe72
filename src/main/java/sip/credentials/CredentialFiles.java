/*
 * Maps credential slots to file names and checks a directory listing for credential files that
 * belong to other slots. A slot is either "primary" or a lowercase UUID-shaped string. Kotlin's
 * Regex.matches tests the whole string.
 */
package sip.credentials;

import java.util.List;

import kotlin.text.Regex;

public abstract class CredentialFiles {
    public static final Regex slotPattern =
            new Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
    public static final Regex fileNamePattern =
            new Regex(
                    "sip-credentials-(v1|[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12})\\.bin(\\.new|\\.bak)?");

    public static String fileNameFor(String slot) {
        if (!isValidSlot(slot)) {
            throw new IllegalArgumentException("invalid credential slot");
        }
        // For example, "primary" gives sip-credentials-v1.bin, and any other valid slot gives
        // sip-credentials-<slot>.bin.
        return slot.equals("primary") ? "sip-credentials-v1.bin" : "sip-credentials-" + slot + ".bin";
    }

    public static boolean hasNoForeignFiles(String slot, List<String> fileNames) {
        String current = fileNameFor(slot);
        if (!fileNames.isEmpty()) {
            for (String foundFileName : fileNames) {
                // Names outside the pattern, such as notes.txt, are ignored. The current file and
                // its .new and .bak siblings pass, but any other slot's file returns false.
                if (fileNamePattern.matches(foundFileName) && !foundFileName.equals(current)) {
                    if (!foundFileName.equals(current + ".new")) {
                        if (!foundFileName.equals(current + ".bak")) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean isValidSlot(String slot) {
        if (slot.equals("primary")) {
            return true;
        }
        return slotPattern.matches(slot);
    }
}
