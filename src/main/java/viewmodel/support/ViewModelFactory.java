package viewmodel.support;

import K2.E6;

import androidx.lifecycle.O_2;
import androidx.lifecycle.Q_2;

import n2.e_2;

/**
 * Stateless shared factory; the model is built from the requested class.
 */
public final class ViewModelFactory implements Q_2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final O_2 b(e_2 modelClass, L1.c_2 extras) {
        return E6.L0(k2.a_2.q(modelClass));
    }
}
