/*
 * Creates view models of a requested class through JvmViewModelProviders, and one shared INSTANCE
 * serves every request.
 */
package viewmodel.support;

import androidx.lifecycle.viewmodel.internal.JvmViewModelProviders;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final ViewModel create(KClass modelClass, CreationExtras extras) {
        // Converts the Kotlin class to its Java class before delegating; the CreationExtras are
        // not passed on.
        return JvmViewModelProviders.INSTANCE.createViewModel(JvmClassMappingKt.getJavaClass(modelClass));
    }
}
