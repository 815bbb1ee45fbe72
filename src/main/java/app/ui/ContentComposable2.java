/*
 * Turns 35 captured values into a composable body. invoke either skips, when Compose reports
 * nothing to redraw, or calls x.b_2.a with a full-size modifier and a remembered lambda that wraps
 * PhoneDetailsContent. The constructor stores every captured value once, and only invoke reads
 * them, forwarding each one unchanged and in the same order to PhoneDetailsContent. No field is
 * ever reassigned, so one instance always draws from the same states and callbacks.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.call.ContactLookupStatus;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.OutputTransformation;

import android.content.res.Resources;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

/**
 * Implements Function2 so Compose can call it with a Composer and an int of change flags. Both
 * arguments arrive as Object and are cast in invoke.
 */
public final class ContentComposable2 implements Function2 {
    /**
     * Like each field below, this is set once in the constructor and read only in invoke, where it
     * is passed on unchanged as the first argument of PhoneDetailsContent.
     */
    public final TextFieldState this$0;
    public final Function1 $dateState;
    public final Function0 $onDismiss;
    public final boolean $isEnabled;
    public final Resources $resources;
    public final ConnectionStatus $sheetState;
    public final Function0 $onConfirm;
    public final Function0 $onCancel;
    public final MutableState $pickerState;
    public final MutableState $timeState;
    public final ContactLookupStatus $dateRange;
    /**
     * Stored as Object, while the constructor only ever assigns a List, so the cast back to List
     * in invoke cannot fail.
     */
    public final Object $extras;
    public final LazyListState $helperText;
    public final String $title;
    public final String $subtitle;
    public final boolean $isLoading;
    public final String $hint;
    public final boolean $isError;
    public final Function0 $onSelectDate;
    public final MutableState $dialogState;
    public final Function0 $onSelectTime;
    public final TextContextMenuProvider $pickerSettings;
    public final Function0 $onOpen;
    public final InputTransformation $config;
    public final OutputTransformation $colors;
    public final MutableState $calendarState;
    public final MutableState $selectedState;
    public final String $placeholder;
    public final Function0 $onClear;
    public final MutableState $errorState;
    public final String $caption;
    public final Function0 $onHelp;
    public final Function0 $onNext;
    public final Function0 $onPrev;
    public final Function0 $onReset;

    /**
     * Parameters map to fields by position, not by name: callInfo becomes this$0, transform
     * becomes $dateState, pickerConfig becomes $dateRange, localeHolder becomes $helperText,
     * pickerColors becomes $config and labelModel becomes $colors. Nothing is checked or copied
     * here, so a null or a shared state object passes straight through to PhoneDetailsContent.
     */
    public ContentComposable2(TextFieldState callInfo, Function1 transform, Function0 action, boolean z, Resources resources, ConnectionStatus accountOptions, Function0 action2, Function0 action3, MutableState mutableState, MutableState mutableState2, ContactLookupStatus pickerConfig, List list, LazyListState localeHolder, String str, String str2, boolean z2, String str3, boolean z3, Function0 action4, MutableState mutableState3, Function0 action5, TextContextMenuProvider pickerSettings, Function0 action6, InputTransformation pickerColors, OutputTransformation labelModel, MutableState mutableState4, MutableState mutableState5, String str4, Function0 action7, MutableState mutableState6, String str5, Function0 action8, Function0 action9, Function0 action10, Function0 action11) {
        this.this$0 = callInfo;
        this.$dateState = transform;
        this.$onDismiss = action;
        this.$isEnabled = z;
        this.$resources = resources;
        this.$sheetState = accountOptions;
        this.$onConfirm = action2;
        this.$onCancel = action3;
        this.$pickerState = mutableState;
        this.$timeState = mutableState2;
        this.$dateRange = pickerConfig;
        this.$extras = list;
        this.$helperText = localeHolder;
        this.$title = str;
        this.$subtitle = str2;
        this.$isLoading = z2;
        this.$hint = str3;
        this.$isError = z3;
        this.$onSelectDate = action4;
        this.$dialogState = mutableState3;
        this.$onSelectTime = action5;
        this.$pickerSettings = pickerSettings;
        this.$onOpen = action6;
        this.$config = pickerColors;
        this.$colors = labelModel;
        this.$calendarState = mutableState4;
        this.$selectedState = mutableState5;
        this.$placeholder = str4;
        this.$onClear = action7;
        this.$errorState = mutableState6;
        this.$caption = str5;
        this.$onHelp = action8;
        this.$onNext = action9;
        this.$onPrev = action10;
        this.$onReset = action11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the low two bits of the flag int matter here. For example, a value of 2 (binary 10)
        // together with composer.getSkipping() skips the body, while 0, 1 or 3 always runs it.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            // skipToGroupEnd keeps the content emitted on an earlier pass, so a skipped pass reads
            // none of the fields.
            composer.skipToGroupEnd();
        } else {
            // Arguments follow the field order exactly. Many neighbours share a type (Function0,
            // MutableState, String, boolean), so swapping two would still compile but pass the wrong
            // value. Keep this list aligned with PhoneDetailsContent's parameters.
            x.b_2.a(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, ComposableLambdaKt.rememberComposableLambda(1314791832, true, new PhoneDetailsContent(this.this$0, this.$dateState, this.$onDismiss, this.$isEnabled, this.$resources, this.$sheetState, this.$onConfirm, this.$onCancel, this.$pickerState, this.$timeState, this.$dateRange, (List) this.$extras, this.$helperText, this.$title, this.$subtitle, this.$isLoading, this.$hint, this.$isError, this.$onSelectDate, this.$dialogState, this.$onSelectTime, this.$pickerSettings, this.$onOpen, this.$config, this.$colors, this.$calendarState, this.$selectedState, this.$placeholder, this.$onClear, this.$errorState, this.$caption, this.$onHelp, this.$onNext, this.$onPrev, this.$onReset), composer, 54), composer, 3078, 6);
        }
        // Function2 must return a value, so Unit.INSTANCE is returned whether the body ran or was
        // skipped.
        return Unit.INSTANCE;
    }
}
