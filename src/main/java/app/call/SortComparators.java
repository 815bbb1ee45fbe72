/*
 * Four orderings chosen by kind: directory entries by phone number, recordings oldest first or
 * newest first by timestampMs, and strings longest first. The descending arms swap the two
 * arguments rather than negating the result.
 */
package app.call;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import recording.RecordingInfo;

/** Comparators in one class; {@code kind} selects the arm. */
public final class SortComparators implements Comparator {

    public final int kind;

    public SortComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0 -> { // compareBy { it.phoneNumber }
                DirectoryEntry leftEntry = (DirectoryEntry) left;
                DirectoryEntry rightEntry = (DirectoryEntry) right;
                // compareValues puts null before any non-null value, so entries without a phone
                // number sort first.
                return ComparisonsKt.compareValues(leftEntry.phoneNumber, rightEntry.phoneNumber);
            }
            case 1 -> { // compareBy { it.timestampMs() }
                RecordingInfo leftRecording = (RecordingInfo) left;
                RecordingInfo rightRecording = (RecordingInfo) right;
                return ComparisonsKt.compareValues(leftRecording.timestampMs(), rightRecording.timestampMs());
            }
            case 2 -> { // compareByDescending { it.timestampMs() } (inverse arg order)
                RecordingInfo leftRecording = (RecordingInfo) right;
                RecordingInfo rightRecording = (RecordingInfo) left;
                return ComparisonsKt.compareValues(leftRecording.timestampMs(), rightRecording.timestampMs());
            }
            default -> { // compareByDescending(String::length)
                // Example: left "abc" and right "de" compare 2 with 3, a negative result, so "abc"
                // sorts before "de".
                String leftText = (String) right;
                String rightText = (String) left;
                return ComparisonsKt.compareValues(leftText.length(), rightText.length());
            }
        }
    }
}
