/*
 * Result callback that serves two flows. The constructor that ran fixes kind, and the same fields
 * hold different objects in each flow. Kind 0 takes an ActivityResult and, when the result is
 * accepted and carries a content URI, launches a ContactPermissionRequester coroutine in the given
 * scope. Any other kind takes a permission-grant boolean, refreshes the owner's event flag, and
 * acts only when the pending flag is set, clearing it first. A grant then sets the first-contact
 * setup state. A denial may open the contact picker and reports a missing picker app or a security
 * refusal as a message.
 */
package app.ui;

import pl.aldemex.sip.R;
import app.call.CallScreens;
import app.call.CallManager;
import app.call.CallStateKt;
import app.call.ProductSipUiState;
import app.call.SipEvent;
import app.sip.support.CallHelpers;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ContactPickerHandler implements Function1 {
    public final SipEvent owner;
    /**
     * In kind 1 this is the pending-request flag. In kind 0 it is only forwarded to the coroutine.
     */
    public final MutableState flag;
    /**
     * Holds a CoroutineScope for kind 0 and a MutableState of Boolean for kind 1.
     */
    public final Object state;
    public final int kind;
    /**
     * Holds a TextFieldState for kind 0 and a state of ProductSipUiState for kind 1.
     */
    public final Object settings;
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final Resources resources;

    public ContactPickerHandler(CoroutineScope components, ManagedActivityResultLauncher container, Context context, TextFieldState host, SipEvent callState, Resources r, MutableState useCases) {
        this.kind = 0;
        this.state = components;
        this.launcher = container;
        this.context = context;
        this.settings = host;
        this.owner = callState;
        this.resources = r;
        this.flag = useCases;
    }

    public ContactPickerHandler(SipEvent callState, MutableState pickContact, MutableState logging, MutableState onCallPhoneProvider, ManagedActivityResultLauncher requestCallPhone, Context requestContacts, Resources call) {
        this.kind = 1;
        this.owner = callState;
        this.flag = pickContact;
        this.state = logging;
        this.settings = onCallPhoneProvider;
        this.launcher = requestCallPhone;
        this.context = requestContacts;
        this.resources = call;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.state;
                TextFieldState result = (TextFieldState) this.settings;
                final ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                // -1 is Activity.RESULT_OK. A cancelled result, or any other result code, does
                // nothing.
                if (result2.getResultCode() == -1) {
                    Intent data = result2.getData();
                    Uri data2 = null;
                    if (data != null) {
                        data2 = data.getData();
                    }
                    // A missing intent, a missing URI or a scheme other than content is ignored
                    // without feedback.
                    if (data2 != null && Intrinsics.areEqual(data2.getScheme(), "content")) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactPermissionRequester(data2, this.launcher, this.context, result, this.owner, this.resources, this.flag, null));
                    }
                }
                return Unit.INSTANCE;
            default:
                MutableState showFirstContactSetupFlag = (MutableState) this.state;
                State showFirstContactSetupEnabled = (MutableState) this.settings;
                ManagedActivityResultLauncher requestCallPhone = this.launcher;
                Context requestContacts = this.context;
                Resources call = this.resources;
                // Unboxing a null argument here would throw NullPointerException.
                boolean b = (Boolean) obj;
                // Kind 1 needs owner to be a CallManager. Any other SipEvent throws
                // ClassCastException here.
                CallManager composer = (CallManager) this.owner;
                composer.refreshEventFlag();
                final MutableState requestContactsPermission2 = this.flag;
                if ((Boolean) requestContactsPermission2.getValue()) {
                    // The flag is cleared before acting, so a second result for the same request
                    // finds it false and is ignored.
                    requestContactsPermission2.setValue(Boolean.FALSE);
                    if (b) {
                        CallScreens.setBooleanState(showFirstContactSetupFlag, true);
                    } else if (!((ProductSipUiState) showFirstContactSetupEnabled.getValue()).settings.contactNames || !((ProductSipUiState) showFirstContactSetupEnabled.getValue()).settings.internalNumbers.active) {
                        try {
                            requestCallPhone.launch(CallStateKt.contactPickerInput(requestContacts));
                        } catch (ActivityNotFoundException unused) {
                            CallHelpers.showMessage(composer, call.getString(R.string.security_no_doc_app));
                        } catch (SecurityException unused2) {
                            CallHelpers.showMessage(composer, call.getString(R.string.security_pick_contact_denied));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
