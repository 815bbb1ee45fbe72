package app.main;

import runtime.ContentHelper;

import runtime.PlaybackHandle;

import androidx.lifecycle.ViewModel;

public final class StartupViewModel extends ViewModel {
    /**
     * The state starts as null, and dismissed starts false.
     */
    public final PlaybackHandle state = ContentHelper.mutableStateOf(null);
    public boolean dismissed;
}
