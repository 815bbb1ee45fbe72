package recording;

/**
 * What the recording engine is doing: RecorderIdle, Recording, Stopping, Finished or Failed.
 * RecordingEngine.state holds the current one.
 */
public interface RecorderState {
}
