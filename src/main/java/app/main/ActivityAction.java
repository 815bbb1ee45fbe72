/*
 * Runs one of several actions against a MainActivity, chosen by a kind code fixed at construction,
 * so a single Function0 class serves many lazy initializers and click handlers. Kinds 0 and 1
 * fetch view models from the activity's store, and kinds 2 and 3 open explicit security-center
 * screens. Kind 4 records that the current install's permissions were reviewed by hand. Kinds 5 to
 * 10 handle restart, backgrounding and the pending start code, and kinds 11 and up build
 * ComponentActivity parts. Actions that only cause effects return Unit; the rest return the object
 * they fetch or build.
 */
package app.main;

import app.call.CallScreens;

import app.call.MainTask;

import app.ui.LifecycleStateObserver;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModelStore;

import kotlin.ResultKt;

import kotlin.Result;

import kotlin.Unit;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ReportFragment;

import kotlin.jvm.functions.Function0;



import androidx.activity.OnBackPressedDispatcher;

import androidx.activity.FullyDrawnReporter;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateViewModelFactory;

import pl.aldemex.sip.MainActivity;
import pl.aldemex.sip.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityAction implements Function0 {
    /**
     * Selects the branch of invoke. Any value outside 0 to 15 falls into the default
     * back-dispatcher branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = null;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                ViewModelStore storeOwner = mainActivity.getViewModelStore();
                ViewModelProvider.Factory factory = mainActivity.getDefaultViewModelProviderFactory();
                CreationExtras extras = mainActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(factory, "factory");
                Intrinsics.checkNotNullParameter(extras, "defaultCreationExtras");
                // The same provider the activity would build from its own store, default factory
                // and creation extras.
                ViewModelProvider callerIdInfo = new ViewModelProvider(storeOwner, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(MainActivity.CallViewModel.class);
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // The key matches ViewModelProvider's default key for the class. Repeated
                    // calls on the same store therefore return one CallViewModel instance instead
                    // of creating another.
                    return (MainActivity.CallViewModel) callerIdInfo.get("androidx.lifecycle" + ".ViewModelProvider.DefaultKey" + (":" + className), modelClass);
                }
                // Reached only when the class has no qualified name, as happens for local and
                // anonymous classes.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 1:
                ViewModelStore storeOwner2 = mainActivity.getViewModelStore();
                ViewModelProvider.Factory factory2 = mainActivity.getDefaultViewModelProviderFactory();
                CreationExtras extras2 = mainActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullParameter(factory2, "factory");
                Intrinsics.checkNotNullParameter(extras2, "defaultCreationExtras");
                ViewModelProvider callerIdInfo2 = new ViewModelProvider(storeOwner2, factory2, extras2);
                // Same lookup as kind 0, but for StartupViewModel.
                KClass modelClass2 = Reflection.getOrCreateKotlinClass(StartupViewModel.class);
                String className2 = modelClass2.getQualifiedName();
                if (className2 != null) {
                    return (StartupViewModel) callerIdInfo2.get("androidx.lifecycle" + ".ViewModelProvider.DefaultKey" + (":" + className2), modelClass2);
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 2:
                // Builds an intent for a permissions-editor component in another package, passing
                // this app's package name as an extra. The intent is handed to
                // launchSettingsSafely.
                mainActivity.launchSettingsSafely(new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")).putExtra("extra_pkgname", mainActivity.getPackageName()));
                return unit;
            case 3:
                // Same route for an auto-start management screen, with no extra.
                mainActivity.launchSettingsSafely(new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")));
                return unit;
            case 4:
                try {
                    // Any failure of the package lookup is caught and turned into a Result
                    // failure, which the next step maps to 0.
                    obj = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).lastUpdateTime;
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                if (obj instanceof Result.Failure) {
                    obj = 0L;
                }
                long lastUpdateTime = ((Number) obj).longValue();
                // If lastUpdateTime is 0 or less, or commit returns false, a long toast is shown
                // and no marker is stored. commit is used here for its boolean result. In every
                // case the permission state is refreshed next.
                if (lastUpdateTime <= 0 || !mainActivity.getSharedPreferences("phone-permission-review", 0).edit().putLong("manually-reviewed-package-update", lastUpdateTime).commit()) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.settings_view_permission_manual_install_failed), 1).show();
                }
                mainActivity.refreshPhonePermissions();
                return unit;
            case 5:
                // The restart runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (s, c) -> AppRestarterKt.restartApp(mainActivity, c));
                return unit;
            case 6:
                // Passing true moves the whole task to the back even when this activity is not its
                // root.
                mainActivity.moveTaskToBack(true);
                return unit;
            case 7:
                // Clears the pending start code by setting its state to null.
                mainActivity.pendingStartCode.setValue(null);
                return unit;
            case 8:
                // Kinds 8 and 10 make the same call with false; kind 9 passes true.
                mainActivity.consumeClipboardStartCode(false);
                return unit;
            case 9:
                mainActivity.consumeClipboardStartCode(true);
                return unit;
            case 10:
                mainActivity.consumeClipboardStartCode(false);
                return unit;
            case 11:
                // Lazy source for the activity's holder of saved-state handles.
                return SavedStateHandleSupport.getSavedStateHandlesVM(mainActivity);
            case 12:
                mainActivity.reportFullyDrawn();
                return unit;
            case 13:
                // ComponentActivity builds this reporter itself (its executor is private); its callback calls reportFullyDrawn, as kind 12 does.
                return mainActivity.getFullyDrawnReporter();
            case 14:
                // Lifecycle's activity callbacks (ReportFragment.LifecycleCallbacks.registerIn), registered on
                // this activity and returned.
                ReportFragment.LifecycleCallbacks activityListener = new ReportFragment.LifecycleCallbacks();
                // Registered before being returned, so the caller gets a listener already attached
                // to this activity.
                mainActivity.registerActivityLifecycleCallbacks(activityListener);
                return activityListener;
            case 15:
                // The default arguments are the launch intent's extras, or null when there is no
                // intent.
                return new SavedStateViewModelFactory(mainActivity.getApplication(), mainActivity, mainActivity.getIntent() != null ? mainActivity.getIntent().getExtras() : null);
            default:
                // The activity's own dispatcher: its fallback is ComponentActivity's super.onBackPressed,
                // which only the activity itself can call.
                OnBackPressedDispatcher listener = mainActivity.getOnBackPressedDispatcher();
                // Below API 33 the dispatcher is returned without any observer.
                if (Build.VERSION.SDK_INT >= 33) {
                    // Lifecycle.addObserver must run on the main thread. Off that thread, a
                    // MainTask carrying the activity and the dispatcher is posted to the main
                    // looper instead.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        new Handler(Looper.getMainLooper()).post(new MainTask(4, mainActivity, listener));
                    } else {
                        // On the main thread the observer is added to the lifecycle directly.
                        mainActivity.getLifecycle().addObserver(new LifecycleStateObserver(1, listener, mainActivity));
                    }
                }
                return listener;
        }
    }
}
