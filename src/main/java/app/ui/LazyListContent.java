package app.ui;

import android.content.res.Resources;

import java.util.List;

import app.call.ContactLookupStatus;
import app.sip.ui.ItemsLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the LazyColumn. Five fixed entries always come first, then one branch chosen by the
 * expanded flag, the result state and the item count.
 */
public final class LazyListContent implements Function1 {
    public final ContactLookupStatus viewModel;
    public final List items;
    public final Function0 title;
    public final String contactsHeading;
    public final Resources resources;
    public final boolean hasPermission;
    public final boolean permissionLaunched;
    public final s0.l_2 colors;
    public final O0.Z0_2 onContactClick;
    public final X.Y_2 expanded$delegate;
    public final X.Y_2 selectedIds$delegate;
    public final X.Y_2 isPerformingSync$delegate;
    public final String infoText;
    public final boolean permissionDenied;
    public final String footerText;
    public final Function1 listContent;
    public final String descrText;
    public final Function0 descrTitle;
    public final X.Y_2 showResult$delegate;
    public final X.Y_2 lastResultMessage$delegate;

    public LazyListContent(ContactLookupStatus viewModel, List items, Function0 title, String contactsHeading, Resources resources, boolean hasPermission, boolean permissionLaunched, s0.l_2 colors, O0.Z0_2 onContactClick, X.Y_2 expanded$delegate, X.Y_2 selectedIds$delegate, X.Y_2 isPerformingSync$delegate, String infoText, boolean permissionDenied, String footerText, Function1 listContent, String descrText, Function0 descrTitle, X.Y_2 showResult$delegate, X.Y_2 lastResultMessage$delegate) {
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
        z.f_2 $this$LazyColumn = (z.f_2) p1;
        // p1 must be a non-null z.f_2 receiver; the check throws otherwise.
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        HeaderItem header = new HeaderItem(this.title, this.contactsHeading, this.resources, this.hasPermission, this.permissionLaunched, 1);
        z.f_2.a($this$LazyColumn, new h0.f_2(header, true, 734785584));
        ButtonLabelContent2 buttonLabel = new ButtonLabelContent2(this.hasPermission, this.resources, 4);
        z.f_2.a($this$LazyColumn, new h0.f_2(buttonLabel, true, 1974197991));
        ItemContent itemContent = new ItemContent(this.colors, this.onContactClick, this.expanded$delegate, this.selectedIds$delegate, this.resources);
        z.f_2.a($this$LazyColumn, new h0.f_2(itemContent, true, 2052319080));
        ComposeBoxLambda composeBox = new ComposeBoxLambda(this.resources, this.selectedIds$delegate, this.expanded$delegate, this.isPerformingSync$delegate);
        z.f_2.a($this$LazyColumn, new h0.f_2(composeBox, true, 2130440169));
        SettingsItem settingsItem = new SettingsItem(this.infoText, this.permissionDenied, this.footerText, this.hasPermission, this.resources, this.onContactClick, this.listContent, this.descrText);
        z.f_2.a($this$LazyColumn, new h0.f_2(settingsItem, true, -2086406038));
        // When expanded is true, only the dropdown entry follows. The permission row, the result
        // entries and the item list are all left out.
        if ((Boolean) this.expanded$delegate.getValue()) {
            DropdownMenuContent dropdown = new DropdownMenuContent(this.selectedIds$delegate, 2);
            z.f_2.a($this$LazyColumn, new h0.f_2(dropdown, true, -227853557));
        } else {
            // The permission description row depends only on viewModel.permissionGranted. It is
            // added before, and regardless of, the result branch below.
            if (!this.viewModel.permissionGranted) {
                ContentRow contentRow = new ContentRow(this.descrTitle, this.resources, 10);
                z.f_2.a($this$LazyColumn, new h0.f_2(contentRow, true, -1641797457));
            }
            // showResult takes precedence. Only when it is false does a null lastResultMessage
            // show the other placeholder. Only a non-null lastResultMessage reaches the item list.
            if ((Boolean) this.showResult$delegate.getValue()) {
                ServiceProfile profile = new ServiceProfile(this.resources, 28);
                z.f_2.a($this$LazyColumn, new h0.f_2(profile, true, 582552780));
            } else if ((List) this.lastResultMessage$delegate.getValue() == null) {
                ServiceProfile profile = new ServiceProfile(this.resources, 29);
                z.f_2.a($this$LazyColumn, new h0.f_2(profile, true, -366952523));
            } else {
                List allItems = this.items;
                // An empty items list yields one placeholder entry rather than zero rows.
                if (allItems.isEmpty()) {
                    ServiceProfile profile = new ServiceProfile(this.resources, 26);
                    z.f_2.a($this$LazyColumn, new h0.f_2(profile, true, 1971867860));
                } else {
                    // One list entry per item, with its key, content type and content
                    ItemKeySelector keySelector = new ItemKeySelector(20);
                    // The entry count is fixed here. keys, listItemGetter and contactListItem all
                    // index the same allItems list, so it must not change size while these entries
                    // are in use.
                    int size = allItems.size();
                    ItemsLambda keys = new ItemsLambda(4, keySelector, allItems);
                    ListItemGetter listItemGetter = new ListItemGetter(2, allItems);
                    ContactListItem contactListItem = new ContactListItem(allItems, this.resources, this.onContactClick, this.listContent, this.selectedIds$delegate);
                    h0.f_2 content = new h0.f_2(contactListItem, true, 802480018);
                    $this$LazyColumn.a.a(size, new A.k0_2(keys, listItemGetter, content));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
