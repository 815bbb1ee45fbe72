package app.text.edit;

public final class G_2 implements d1.g_2 {
    public final d1.g_2[] a;

    public G_2(d1.g_2[] a) {
        this.a = a;
    }

    @Override
    public final void a(d1.h_2 event) {
        // Calls every handler in array order with the same event. An empty array does nothing.
        d1.g_2[] handlers = this.a;
        for (d1.g_2 handler : handlers) {
            handler.a(event);
        }
    }
}
