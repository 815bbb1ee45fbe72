package app.ui;

import app.call.SipEvent;
import app.call.CallStateKt;

public final class SectionComposable implements m2.e_2 {
    public final String $text;
    public final boolean $enabled;
    public final SipEvent $this_call;
    public final m2.a_2 $onClick;
    public final int $shape;

    public SectionComposable(String str, boolean z, SipEvent sipEvent, m2.a_2 action, int i2) {
        this.$text = str;
        this.$enabled = z;
        this.$this_call = sipEvent;
        this.$onClick = action;
        this.$shape = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        // ORing 1 always sets bit 0 of $shape before it is passed on. For example, 6 becomes 7,
        // while 7 stays 7.
        CallStateKt.Section(this.$text, this.$enabled, this.$this_call, this.$onClick, composer, X.p_2.F(this.$shape | 1));
        return Z1.n_2.a;
    }
}
