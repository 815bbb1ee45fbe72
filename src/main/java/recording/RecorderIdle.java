package recording;

/** No recording is running and none has been started since the engine was created. */
public final class RecorderIdle implements RecorderState {
    public static final RecorderIdle INSTANCE = new RecorderIdle();

    private RecorderIdle() {
    }

    @Override
    public final String toString() {
        return "RecorderIdle";
    }
}
