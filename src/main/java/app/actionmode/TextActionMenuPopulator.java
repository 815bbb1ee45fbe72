/*
 * Fills an Android Menu from the TextContextMenuData returned by itemProvider. Plain items,
 * classification items and separators are handled differently: items and classification entries
 * each add one MenuItem with a click listener, and separators only move later items into a new
 * group. Plain items get a MenuItemClickAction that reaches closeableScope; classification entries
 * either send the classification's intent or a RemoteAction's PendingIntent.
 */
package app.actionmode;

import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuTextClassificationItem;

import android.app.RemoteAction;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TextActionMenuPopulator {
    /**
     * Every kind-0 click listener reaches this session through the populator.
     */
    public final CloseableAction closeableScope;
    public final ValueSupplier itemProvider;
    public final ValueSupplier positionProvider;
    public final View view;

    public TextActionMenuPopulator(CloseableAction closeableScope, ValueSupplier itemProvider, ValueSupplier positionProvider, View view) {
        this.closeableScope = closeableScope;
        this.itemProvider = itemProvider;
        this.positionProvider = positionProvider;
        this.view = view;
    }

    /**
     * Returns false and leaves the menu untouched when the provider yields null; otherwise clears
     * and refills it and returns true.
     */
    public final boolean populateMenu(Menu menu) {
        TextContextMenuData menuData = (TextContextMenuData) this.itemProvider.invoke();
        if (Intrinsics.areEqual(menuData, null)) {
            return false;
        }
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear();
        // groupId rises at each TextContextMenuSeparator. order counts only added items, so separators take
        // no slot.
        int groupId = 1;
        // Example: components [copy, separator, paste, classification] put copy in group 1 at
        // order 1, paste in group 2 at order 2, and the classification at order 3 in its fixed
        // group rather than groupId.
        int order = 1;
        for (Object item : (List) menuData.getComponents()) {
            TextContextMenuComponent menuEntry = (TextContextMenuComponent) item;
            if (menuEntry instanceof TextContextMenuItem) {
                Object key = menuEntry.getKey();

                // standard actions get the platform item ids, others use their order
                MenuItem mItem = menu.add(groupId, Intrinsics.areEqual(key, TextContextMenuKeys.INSTANCE.getCutKey()) ? 16908320 : Intrinsics.areEqual(key, TextContextMenuKeys.INSTANCE.getCopyKey()) ? 16908321 : Intrinsics.areEqual(key, TextContextMenuKeys.INSTANCE.getPasteKey()) ? 16908322 : Intrinsics.areEqual(key, TextContextMenuKeys.INSTANCE.getSelectAllKey()) ? 16908319 : Intrinsics.areEqual(key, TextContextMenuKeys.INSTANCE.getAutofillKey()) ? 16908355 : order, order, ((TextContextMenuItem) menuEntry).getLabel());
                mItem.setShowAsAction(2);
                // The listener keeps this populator so the click can reach closeableScope.
                mItem.setOnMenuItemClickListener(new MenuItemClickAction(0, menuEntry, this));
                order++;
            } else if (menuEntry instanceof TextContextMenuTextClassificationItem) {
                Context context = this.view.getContext();
                TextContextMenuTextClassificationItem textClassificationEntry = (TextContextMenuTextClassificationItem) menuEntry;
                TextClassification textClassification = textClassificationEntry.getTextClassification();
                int index = textClassificationEntry.getIndex();
                // A negative index means the classification as a whole is shown with its own
                // label, icon and intent; a non-negative index picks one of its RemoteActions.
                if (index < 0) {
                    MenuItem mItem2 = menu.add(16908353, 16908353, order, textClassification.getLabel());
                    mItem2.setShowAsAction(2);
                    mItem2.setIcon(textClassification.getIcon());
                    mItem2.setOnMenuItemClickListener(new MenuItemClickAction(1, context, textClassification));
                } else {
                    // Only index 0 gets the fixed item id, show-as-action 2 and an icon in every
                    // case; later actions get id 0, show-as-action 0 and an icon only when
                    // shouldShowIcon is true.
                    boolean isPrimary = index == 0;
                    // get(index) throws IndexOutOfBoundsException if the index is past the end of
                    // the action list.
                    RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(index);
                    MenuItem mItem3 = menu.add(16908353, isPrimary ? 16908353 : 0, order, remoteAction.getTitle());
                    int showAsAction = 0;
                    if (isPrimary) {
                        showAsAction = 2;
                    }
                    mItem3.setShowAsAction(showAsAction);
                    if (isPrimary || remoteAction.shouldShowIcon()) {
                        mItem3.setIcon(remoteAction.getIcon().loadDrawable(context));
                    }
                    // Clicking sends the action's PendingIntent and reports the click as handled.
                    mItem3.setOnMenuItemClickListener(clickedItem -> {
                        TextClassificationHelperApi28.INSTANCE.sendPendingIntent(remoteAction.getActionIntent());
                        return true;
                    });
                }
                // Both classification forms take one order slot, like a plain item.
                order++;
            } else if (menuEntry instanceof TextContextMenuSeparator) {
                // Separators add no MenuItem; they only start a new group for the items after
                // them.
                groupId++;
            }
        }
        return true;
    }
}
