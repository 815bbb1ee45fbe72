package app.actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.geometry.Rect;

/**
 * The floating ActionMode callback of one menu session. The menu comes from the populator, the
 * content rect from its position provider, and destroying the mode closes the session.
 */
public final class SelectionCallback extends ActionMode.Callback2 {
    public final TextActionMenuPopulator populator;

    public SelectionCallback(TextActionMenuPopulator populator) {
        this.populator = populator;
    }

    // The mode is shown only when the populated menu has at least one item.
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        this.populator.populateMenu(menu);
        return menu.size() > 0;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.populator.populateMenu(menu);
    }

    // Every item carries its own click listener, so clicks are not handled here.
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        this.populator.closeableScope.close();
    }

    // The rect is rounded to whole pixels.
    @Override
    public final void onGetContentRect(ActionMode mode, View view, android.graphics.Rect outRect) {
        Rect rect = (Rect) this.populator.positionProvider.invoke();
        outRect.set(Math.round(rect.getLeft()), Math.round(rect.getTop()), Math.round(rect.getRight()), Math.round(rect.getBottom()));
    }
}
