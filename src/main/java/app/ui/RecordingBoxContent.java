package app.ui;

import app.call.ContactLookupStatus;
import app.call.NotificationCategory;
import app.call.ProductSipUiState;

import android.content.res.Resources;

import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Body of the BoxWithConstraints content: an outer column holding a scrolling column (optional
 * hint, optional message and retry button), then a weighted list shown only when there is
 * something to list.
 */
public final class RecordingBoxContent implements Function3 {
    public final ContactLookupStatus viewModel;
    /**
     * Holds the List given to the constructor; it is read back only as a Collection for the
     * emptiness check.
     */
    public final Object items;

    public final Resources resources;

    public final z.p_2 colors;

    public final String title;

    public final String subtitle;

    public final N.h_2 icon;

    public final boolean showHint;

    public final String message;

    public final boolean hideMessage;

    public final Function0 onRetry;

    public final X.Y_2 permissionState;

    public final X.Y_2 contactState;

    public RecordingBoxContent(ContactLookupStatus viewModel, List items, Resources resources, z.p_2 colors, String title, String subtitle, N.h_2 icon, boolean showHint, String message, boolean hideMessage, Function0 onRetry, X.Y_2 permissionState, X.Y_2 contactState) {
        this.resources = resources;
        this.colors = colors;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.showHint = showHint;
        this.message = message;
        this.hideMessage = hideMessage;
        this.onRetry = onRetry;
        this.permissionState = permissionState;
        this.contactState = contactState;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        x.o_2 scope = (x.o_2) obj;
        X.F_2 composer = (X.F_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
        // Skip when nothing changed and the composer allows skipping
        if ((((intValue & 6) == 0 ? intValue | (composer.f(scope) ? 4 : 2) : intValue) & 0x13) == 18 && composer.E()) {
            // Example: flags 16 with an unchanged scope become 16 | 2 = 18, and 18 & 0x13 = 18, so
            // this branch skips the whole body.
            composer.V();
        } else {
            // Half of scope.a(), for example 600 gives 300; it is passed to the inner column's
            // modifier below.
            final float width = scope.a() / 2;
            x.w_2 outerModifier = x.p0_2.c;
            x.c_2 arrangement = x.g_2.c;
            n0.g_2 alignment = n0.b_2.p;
            x.r_2 outerLayout = x.p_2.a(arrangement, alignment, composer, 0);
            N0.H0_2 applier = composer.a;
            int outerKeyHash = Long.hashCode(composer.T);
            X.m0_2 outerLocals = composer.l();
            n0.q_2 outerMaterialized = n0.a_2.c(composer, outerModifier);
            N0.h_2.a.getClass();
            N0.f_2 nodeFactory = N0.g_2.b;
            // Emit the outer layout node
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            N0.e_2 setLayout = N0.g_2.f;
            X.p_2.D(composer, outerLayout, setLayout);
            N0.e_2 setLocals = N0.g_2.e;
            X.p_2.D(composer, outerLocals, setLocals);
            Integer outerKeyHashValue = outerKeyHash;
            N0.e_2 setKeyHash = N0.g_2.g;
            X.p_2.D(composer, outerKeyHashValue, setKeyHash);
            N0.d_2 setKeyHashTag = N0.g_2.h;
            X.p_2.z(composer, setKeyHashTag);
            N0.e_2 setModifier = N0.g_2.d;
            X.p_2.D(composer, outerMaterialized, setModifier);
            n0.q_2 baseModifier = x.p0_2.a;
            n0.q_2 scrollModifier = q.y_2.p(x.p0_2.f(baseModifier, 0.0F, width, 1), q.y_2.o(composer), true);
            // The inner column reuses the outer column's arrangement and alignment.
            x.r_2 innerLayout = x.p_2.a(arrangement, alignment, composer, 0);
            int innerKeyHash = Long.hashCode(composer.T);
            X.m0_2 innerLocals = composer.l();
            n0.q_2 innerMaterialized = n0.a_2.c(composer, scrollModifier);
            // Emit the scrollable inner layout node
            composer.d0();
            if (composer.S_3) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, innerLayout, setLayout);
            X.p_2.D(composer, innerLocals, setLocals);
            X.p_2.D(composer, innerKeyHash, setKeyHash);
            X.p_2.z(composer, setKeyHashTag);
            X.p_2.D(composer, innerMaterialized, setModifier);
            // Every a0 call in this body is closed by a later p(false); keep them paired when
            // moving or removing a branch.
            composer.a0(-312950893);
            Resources resources = this.resources;
            // The fixed string is rendered only when showHint is false.
            if (!this.showHint) {
                String string = resources.getString(2131362187);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                U.Z2.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            }
            composer.p(false);
            // text stays null unless message is non-null, passes the isBlank check the wrong way
            // and hideMessage is false; a null text skips the whole message block.
            String text = null;
            final String str = this.message;
            if (str != null && !StringsKt.isBlank(str) && !this.hideMessage) {
                text = str;
            }
            composer.a0(-312944075);
            X.c_2 emptyValue = X.j_2.a;
            if (text != null) {
                // For a contact-permission message the shown text is swapped for a fixed resource
                // string, and a retry button wired to onRetry is added below.
                boolean contactPermission = ((ProductSipUiState) this.permissionState.getValue()).lastCallMessageKind == NotificationCategory.CONTACT_PERMISSION;
                if (contactPermission) {
                    text = resources.getString(2131362343);
                }
                Intrinsics.checkNotNull(text);
                composer.a0(5004770);
                boolean resourcesChanged = composer.h(resources);
                Object remembered = composer.P();
                // The semantics object is rebuilt only when resources changes or nothing is stored
                // yet; otherwise the stored one is reused.
                if (resourcesChanged || remembered == emptyValue) {
                    remembered = new ResourceSemantics(resources, 23);
                    composer.k0(remembered);
                }
                Function1 semantics = (Function1) remembered;
                composer.p(false);
                U.Z2.b(text, V0.q_2.b(n0.n_2.d, false, semantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                composer.a0(-312929554);
                // Uses the same flag as the text swap, so the button appears exactly when the
                // message was replaced.
                if (contactPermission) {
                    h0.f_2 dialogContent = h0.k_2.d(-1617584394, new TextRow(resources, 19), composer);
                    U.n_2.m(this.onRetry, null, false, null, null, null, dialogContent, composer, 805306368, 510);
                }
                composer.p(false);
            }
            composer.p(false);
            composer.p(true);
            composer.a0(-1763437809);
            // The list shows once lookup is ready, and also before that whenever items is already
            // non-empty.
            if (this.viewModel.isLookupReady() || !((Collection) this.items).isEmpty()) {
                if (!(1.0F > 0.0)) {
                    y.a_2.a("invalid weight; must be greater than zero");
                }
                // The weight here must stay above zero, which the guard above checks.
                n0.q_2 weightedModifier = baseModifier.j(new x.W_2(1.0F, true));
                composer.a0(5004770);
                boolean resourcesChanged2 = composer.h(resources);
                Object remembered2 = composer.P();
                if (resourcesChanged2 || remembered2 == emptyValue) {
                    remembered2 = new ResourceSemantics(resources, 24);
                    composer.k0(remembered2);
                }
                Function1 semantics2 = (Function1) remembered2;
                composer.p(false);
                n0.q_2 listModifier = V0.q_2.b(weightedModifier, false, semantics2);
                composer.a0(-1224400529);
                String title = this.title;
                // The list content is rebuilt only when title, subtitle or icon changes; a new
                // contactState alone keeps the stored content.
                boolean titleChanged = composer.f(title);
                String subtitle = this.subtitle;
                boolean textChanged = titleChanged | composer.f(subtitle);
                N.h_2 icon = this.icon;
                boolean anyChanged = textChanged | composer.f(icon);
                Object remembered3 = composer.P();
                if (anyChanged || remembered3 == emptyValue) {
                    E.X_2 listContent = new E.X_2(this.contactState, title, subtitle, icon, 3);
                    composer.k0(listContent);
                    remembered3 = listContent;
                }
                Function1 transform = (Function1) remembered3;
                composer.p(false);
                k2.a_2.b(0, 508, composer, transform, null, listModifier, null, null, null, null, this.colors, false);
            }
            composer.p(false);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
