package app.ui;

import app.call.ContactNumber;

public final class CallbackInvoker implements m2.a_2 {
    public final O0.Z0_2 callback;
    public final m2.c_2 handler;
    public final ContactNumber holder;

    public CallbackInvoker(O0.Z0_2 callback, m2.c_2 handler, ContactNumber holder) {
        this.callback = callback;
        this.handler = handler;
        this.holder = holder;
        super();
    }

    @Override
    public final Object b() {
        // The callback is optional. When present, it runs before the handler receives the number.
        if (callback != null) {
            ((O0.x0_2) callback).a();
        }
        String number = holder.number;
        handler.i(number);
        return Z1.n_2.a;
    }
}
