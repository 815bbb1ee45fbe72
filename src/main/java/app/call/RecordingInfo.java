/*
 * Mutable record of a recording's times, path, title, status and completion.
 */
package app.call;

public final class RecordingInfo {

    public long startTime;

    public long endTime;

    public String path;

    public String title;

    public int status;

    public boolean completed;
}
