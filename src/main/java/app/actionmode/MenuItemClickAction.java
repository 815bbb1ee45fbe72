/*
 * Handles clicks on text-context-menu items built by TextActionMenuPopulator. A kind-0 listener
 * runs the clicked item's own onClick with the populator's session object, so the item's handler
 * can end the menu. Any other kind launches the activity held by a TextClassification through a
 * PendingIntent. Both paths report the click as consumed.
 */
package app.actionmode;


import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuItemClickAction implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 casts target to a TextContextMenuItem and data to the populator; any other value casts
     * target to a Context and data to a TextClassification.
     */
    public final int kind;
    public final Object target;
    public final Object data;

    public MenuItemClickAction(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                TextContextMenuItem menuAction = (TextContextMenuItem) this.target;
                TextActionMenuPopulator populator = (TextActionMenuPopulator) this.data;
                // closeableScope is the CloseableAction given to the populator, so the handler
                // receives the same session object whose close() ends the menu.
                menuAction.getOnClick().invoke(populator.closeableScope);
                break;
            default:
                Context context = (Context) this.target;
                TextClassification textClassification = (TextClassification) this.data;
                String text = textClassification.getText();
                // Equal texts give equal request codes, so clicks on the same text reuse one
                // PendingIntent slot; a null text maps to request code 0.
                int requestCode = text != null ? text.hashCode() : 0;
                Intent intent = textClassification.getIntent();
                // An existing PendingIntent with the same request code has its extras replaced.
                PendingIntent activity = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Below API 34 a cancelled intent rethrows its checked exception unchecked out of
                // the click handler. From 34 on, the intent is sent with options allowing a background activity start, and
                // a cancellation is only logged.
                if (Build.VERSION.SDK_INT < 34) {
                    try {
                        activity.send();
                    } catch (PendingIntent.CanceledException e) {
                        // sneakyThrow never returns; the surrounding throw only satisfies the
                        // compiler's flow check.
                        throw sneakyThrow(e);
                    }
                    break;
                } else {
                    try {
                        activity.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(1).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                    }
                    break;
                }
        }
        // Both paths return true, so every click counts as handled and the platform does no
        // further dispatch for it.
        return true;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object leaves unchanged while the
        // caller need not declare it.
        throw (T) thrown;
    }
}
