/*
 * Fills a LazyColumn. Five fixed rows are always added in order, and the rest depends on captured
 * state. When expanded is true only a dropdown row follows. Otherwise a row is added when
 * viewModel.permissionGranted is false, then exactly one of: a result row, a row for a null last
 * result, a row for an empty list, or one interval holding a row per item. The MutableState fields
 * are read when invoke runs, so the layout reflects their values at that moment.
 */
package app.ui;

import android.content.res.Resources;

import java.util.List;

import app.call.ContactLookupStatus;
import app.sip.ui.ItemsLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListInterval;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyListContent implements Function1 {
    public final ContactLookupStatus viewModel;
    /**
     * items is the list whose size and elements drive the per-item interval. It is the captured
     * list, not the value of lastResultMessage$delegate.
     */
    public final List items;
    public final Function0 title;
    public final String contactsHeading;
    public final Resources resources;
    public final boolean hasPermission;
    public final boolean permissionLaunched;
    public final FocusManager colors;
    public final SoftwareKeyboardController onContactClick;
    /**
     * The same MutableState holders are handed to several row lambdas, so all of those rows refer
     * to one shared holder.
     */
    public final MutableState expanded$delegate;
    public final MutableState selectedIds$delegate;
    public final MutableState isPerformingSync$delegate;
    public final String infoText;
    public final boolean permissionDenied;
    public final String footerText;
    public final Function1 listContent;
    public final String descrText;
    public final Function0 descrTitle;
    public final MutableState showResult$delegate;
    public final MutableState lastResultMessage$delegate;

    public LazyListContent(ContactLookupStatus viewModel, List items, Function0 title, String contactsHeading, Resources resources, boolean hasPermission, boolean permissionLaunched, FocusManager colors, SoftwareKeyboardController onContactClick, MutableState expanded$delegate, MutableState selectedIds$delegate, MutableState isPerformingSync$delegate, String infoText, boolean permissionDenied, String footerText, Function1 listContent, String descrText, Function0 descrTitle, MutableState showResult$delegate, MutableState lastResultMessage$delegate) {
        this.viewModel = viewModel;
        this.items = items;
        this.title = title;
        this.contactsHeading = contactsHeading;
        this.resources = resources;
        this.hasPermission = hasPermission;
        this.permissionLaunched = permissionLaunched;
        this.colors = colors;
        this.onContactClick = onContactClick;
        this.expanded$delegate = expanded$delegate;
        this.selectedIds$delegate = selectedIds$delegate;
        this.isPerformingSync$delegate = isPerformingSync$delegate;
        this.infoText = infoText;
        this.permissionDenied = permissionDenied;
        this.footerText = footerText;
        this.listContent = listContent;
        this.descrText = descrText;
        this.descrTitle = descrTitle;
        this.showResult$delegate = showResult$delegate;
        this.lastResultMessage$delegate = lastResultMessage$delegate;
    }

    @Override
    public final Object invoke(Object p1) {
        LazyListIntervalContent $this$LazyColumn = (LazyListIntervalContent) p1;
        // p1 must be a non-null LazyListIntervalContent receiver; the check throws otherwise.
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        SettingsCardContent header = new SettingsCardContent(this.title, this.contactsHeading, this.resources, this.hasPermission, this.permissionLaunched, 1);
        // item(null, null, ...) adds one row with no key and no content type. Each row's
        // composableLambdaInstance gets its own fixed integer key, and rows appear in the order
        // these calls run.
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(734785584, true, header));
        ButtonLabelContent2 buttonLabel = new ButtonLabelContent2(this.hasPermission, this.resources, 4);
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1974197991, true, buttonLabel));
        ItemContent itemContent = new ItemContent(this.colors, this.onContactClick, this.expanded$delegate, this.selectedIds$delegate, this.resources);
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(2052319080, true, itemContent));
        ComposeBoxLambda composeBox = new ComposeBoxLambda(this.resources, this.selectedIds$delegate, this.expanded$delegate, this.isPerformingSync$delegate);
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(2130440169, true, composeBox));
        SettingsItem settingsItem = new SettingsItem(this.infoText, this.permissionDenied, this.footerText, this.hasPermission, this.resources, this.onContactClick, this.listContent, this.descrText);
        $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2086406038, true, settingsItem));
        // The expanded branch ends the list after the dropdown; none of the permission, result or
        // item rows below are added in that case.
        if ((Boolean) this.expanded$delegate.getValue()) {
            DropdownMenuContent dropdown = new DropdownMenuContent(this.selectedIds$delegate, 2);
            $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-227853557, true, dropdown));
        } else {
            // This row does not depend on the result branch below, so it can appear together with
            // any of the three outcomes.
            if (!this.viewModel.permissionGranted) {
                ContentRow contentRow = new ContentRow(this.descrTitle, this.resources, 10);
                $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1641797457, true, contentRow));
            }
            // The checks run in order and the first match wins. For example, showResult true gives
            // ServiceProfile 28 even when the list has items; items is consulted only when
            // showResult is false and lastResultMessage is non-null.
            if ((Boolean) this.showResult$delegate.getValue()) {
                ServiceProfile profile = new ServiceProfile(this.resources, 28);
                $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(582552780, true, profile));
            } else if ((List) this.lastResultMessage$delegate.getValue() == null) {
                ServiceProfile profile = new ServiceProfile(this.resources, 29);
                $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-366952523, true, profile));
            } else {
                List allItems = this.items;
                if (allItems.isEmpty()) {
                    ServiceProfile profile = new ServiceProfile(this.resources, 26);
                    $this$LazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1971867860, true, profile));
                } else {
                    // One list entry per item, with its key, content type and content
                    ItemKeySelector keySelector = new ItemKeySelector(20);
                    // addInterval takes the count and one LazyListInterval whose key, content-type
                    // and item functions, in that constructor order, resolve each index. With
                    // three items, indexes 0 to 2 each get a key from keys, a type from
                    // listItemGetter and content from ContactListItem.
                    int size = allItems.size();
                    ItemsLambda keys = new ItemsLambda(4, keySelector, allItems);
                    ListItemGetter listItemGetter = new ListItemGetter(2, allItems);
                    // ContactListItem receives the whole list plus the shared selectedIds$delegate
                    // holder, not a single element.
                    ContactListItem contactListItem = new ContactListItem(allItems, this.resources, this.onContactClick, this.listContent, this.selectedIds$delegate);
                    ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(802480018, true, contactListItem);
                    $this$LazyColumn.getIntervals().addInterval(size, new LazyListInterval(keys, listItemGetter, (Function4) content));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
