package app.ui;

import app.call.PickerConfig;

import android.content.res.Resources;

import java.util.List;

public final class ContentComposable2 implements m2.e_2 {
    public final N.h_2 this$0;
    public final m2.c_2 $dateState;
    public final m2.a_2 $onDismiss;
    public final boolean $isEnabled;
    public final Resources $resources;
    public final AccountOptions $sheetState;
    public final m2.a_2 $onConfirm;
    public final m2.a_2 $onCancel;
    public final X.Y_2 $pickerState;
    public final X.Y_2 $timeState;
    public final PickerConfig $dateRange;
    /**
     * Stored as Object, while the constructor only ever assigns a List, so the cast back to List
     * in e cannot fail.
     */
    public final Object $extras;
    public final z.p_2 $helperText;
    public final String $title;
    public final String $subtitle;
    public final boolean $isLoading;
    public final String $hint;
    public final boolean $isError;
    public final m2.a_2 $onSelectDate;
    public final X.Y_2 $dialogState;
    public final m2.a_2 $onSelectTime;
    public final PickerSettings $pickerSettings;
    public final m2.a_2 $onOpen;
    public final PickerColors $config;
    public final LabelModel $colors;
    public final X.Y_2 $calendarState;
    public final X.Y_2 $selectedState;
    public final String $placeholder;
    public final m2.a_2 $onClear;
    public final X.Y_2 $errorState;
    public final String $caption;
    public final m2.a_2 $onHelp;
    public final m2.a_2 $onNext;
    public final m2.a_2 $onPrev;
    public final m2.a_2 $onReset;

    /**
     * Every value is kept in a field and forwarded unchanged to PhoneDetailsContent.
     */
    public ContentComposable2(N.h_2 callInfo, m2.c_2 transform, m2.a_2 action, boolean z, Resources resources, AccountOptions accountOptions, m2.a_2 action2, m2.a_2 action3, X.Y_2 mutableState, X.Y_2 mutableState2, PickerConfig pickerConfig, List list, z.p_2 localeHolder, String str, String str2, boolean z2, String str3, boolean z3, m2.a_2 action4, X.Y_2 mutableState3, m2.a_2 action5, PickerSettings pickerSettings, m2.a_2 action6, PickerColors pickerColors, LabelModel labelModel, X.Y_2 mutableState4, X.Y_2 mutableState5, String str4, m2.a_2 action7, X.Y_2 mutableState6, String str5, m2.a_2 action8, m2.a_2 action9, m2.a_2 action10, m2.a_2 action11) {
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
    public final Object e(Object obj, Object obj2) {
        X.F_2 composer = (X.F_2) obj;
        // Masking with 3 keeps bits 0 and 1. The first branch needs bit 1 set and bit 0 clear, for
        // example 2 or 6, but not 3.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            // Arguments follow the field order exactly. Many neighbours share a type (m2.a_2,
            // X.Y_2, String, boolean), so swapping two would still compile but pass the wrong
            // value. Keep this list aligned with PhoneDetailsContent's parameters.
            x.b_2.a(x.p0_2.c, null, h0.k_2.d(1314791832, new PhoneDetailsContent(this.this$0, this.$dateState, this.$onDismiss, this.$isEnabled, this.$resources, this.$sheetState, this.$onConfirm, this.$onCancel, this.$pickerState, this.$timeState, this.$dateRange, (List) this.$extras, this.$helperText, this.$title, this.$subtitle, this.$isLoading, this.$hint, this.$isError, this.$onSelectDate, this.$dialogState, this.$onSelectTime, this.$pickerSettings, this.$onOpen, this.$config, this.$colors, this.$calendarState, this.$selectedState, this.$placeholder, this.$onClear, this.$errorState, this.$caption, this.$onHelp, this.$onNext, this.$onPrev, this.$onReset), composer), composer, 3078, 6);
        }
        return Z1.n_2.a;
    }
}
