/*
 * Drop target for a text field. The node it edits is read from e.element on every callback, so
 * that reference must hold a TextFieldDecoratorModifierNode before a drag reaches onDrop or
 * onMoved. onMoved turns the drag position into a text offset, collapses the selection there and
 * moves the cursor handle. onDrop ends the drag's hover and handle state, joins the text of the
 * clip items with newlines and puts it in place of the selection. The five method handles are
 * resolved once when the class loads, and the private invoke helper calls them all.
 */
package app.text.edit;

import android.content.ClipData;
import android.view.DragEvent;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.draganddrop.DragAndDropTarget;
import androidx.compose.ui.draganddrop.DragAndDrop_androidKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Drop target. Apart from onDrop and onMoved, the callbacks only forward the event to their Function1 delegates,
 * and onStarted does nothing.
 */
public final class B0_2 implements DragAndDropTarget {
    /*
     * The members below take or return value classes (Offset, TextRange), so their JVM names carry
     * a suffix Java can't spell; emitDragExitEvent is private to the node. Each is found once.
     */
    private static final MethodHandle WINDOW_TO_LOCAL;
    private static final MethodHandle GET_OFFSET_FOR_POSITION;
    private static final MethodHandle SELECT_CHARS_IN;
    private static final MethodHandle UPDATE_HANDLE_DRAGGING;
    private static final MethodHandle EMIT_DRAG_EXIT_EVENT;

    static {
        try {
            // A public lookup is enough for the four public members, while the private
            // emitDragExitEvent needs setAccessible and a full lookup, done below.
            MethodHandles.Lookup lookup = MethodHandles.publicLookup();
            // Offset is carried as a long, so the handle's type is long to long.
            WINDOW_TO_LOCAL = lookup.findVirtual(LayoutCoordinates.class, "windowToLocal-MK-Hz9U",
                    MethodType.methodType(long.class, long.class));
            GET_OFFSET_FOR_POSITION = lookup.findVirtual(TextLayoutState.class, "getOffsetForPosition-3MmeM6k",
                    MethodType.methodType(int.class, long.class, boolean.class));
            // TextRange is likewise passed as its packed long.
            SELECT_CHARS_IN = lookup.findVirtual(TransformedTextFieldState.class, "selectCharsIn-5zc-tL8",
                    MethodType.methodType(void.class, long.class));
            UPDATE_HANDLE_DRAGGING = lookup.findVirtual(TextFieldSelectionState.class, "updateHandleDragging-Uv8p0NA",
                    MethodType.methodType(void.class, Handle.class, long.class));
            Method emitDragExit = TextFieldDecoratorModifierNode.class.getDeclaredMethod("emitDragExitEvent");
            emitDragExit.setAccessible(true);
            EMIT_DRAG_EXIT_EVENT = MethodHandles.lookup().unreflect(emitDragExit);
        } catch (ReflectiveOperationException e) {
            // Any lookup failure aborts class initialization, so the class can't be used at all
            // instead of failing later in the middle of a drag.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Called first in onDrop, before the clip data is read.
     */
    public final Function1 d;
    /**
     * Holds the decorator node, which is read at every drop and move rather than captured once.
     */
    public final Ref.ObjectRef e;
    public final Function1 f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;

    public B0_2(Function1 d, Ref.ObjectRef e, Function1 f, Function1 g, Function1 h, Function1 i) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public final void onEntered(DragAndDropEvent event) {
        f.invoke(event);
    }

    @Override
    public final boolean onDrop(DragAndDropEvent event) {
        // d runs before the node is touched, so it sees the drop even if a later step throws.
        d.invoke(event);
        DragEvent dragEvent = DragAndDrop_androidKt.toAndroidDragEvent(event);
        ClipData clipData = dragEvent.getClipData();
        dragEvent.getClipDescription();
        TextFieldDecoratorModifierNode node = (TextFieldDecoratorModifierNode) this.e.element;
        // Drag state is cleared before the text changes: first the hover interaction, then the
        // handle dragging that onMoved set.
        emitDragExitEvent(node);
        node.getTextFieldSelectionState().clearHandleDragging();
        int itemCount = clipData.getItemCount();
        int hasText = 0;
        // hasText turns 1 at the first item with non-null text and stays 1 after that; for items
        // null, "a", null it goes 0, 1, 1.
        for (int index = 0; index < itemCount; index++) {
            if (hasText == 0 && clipData.getItemAt(index).getText() == null) {
                hasText = 0;
            } else {
                hasText = 1;
            }
        }
        String droppedText;
        if (hasText != 0) {
            // Join the text of all clip items, one per line
            StringBuilder builder = new StringBuilder();
            int count = clipData.getItemCount();
            // appended puts a newline only between texts that were actually added, so items "a",
            // null, "b" give "a\nb" with no separator for the null item.
            int appended = 0;
            for (int index = 0; index < count; index++) {
                CharSequence text = clipData.getItemAt(index).getText();
                if (text != null) {
                    if (appended != 0) {
                        builder.append("\n");
                    }
                    builder.append(text);
                    appended = 1;
                }
            }
            droppedText = builder.toString();
        } else {
            // With no text item droppedText stays null, and the field is not edited.
            droppedText = null;
        }
        ReceiveContentConfigurationKt.getReceiveContentConfiguration(node);
        if (droppedText != null) {
            // The edit goes through the field state with MergeIfPossible, so undo may fold it into
            // the previous edit.
            node.getTextFieldState().replaceSelectedText(droppedText, false, TextFieldEditUndoBehavior.MergeIfPossible, true);
        }
        // The drop is reported as handled even when nothing was inserted.
        return true;
    }

    @Override
    public final void onStarted(DragAndDropEvent event) {}

    @Override
    public final void onExited(DragAndDropEvent event) {
        h.invoke(event);
    }

    @Override
    public final void onEnded(DragAndDropEvent event) {
        i.invoke(event);
    }

    @Override
    public final void onMoved(DragAndDropEvent event) {
        DragEvent dragEvent = DragAndDrop_androidKt.toAndroidDragEvent(event);
        float x = dragEvent.getX();
        // Worked example of the packing below: x = 1.0f has raw bits 0x3F800000, which land in the
        // high 32 bits, and y's bits fill the low 32, masked so that a negative y can't set the
        // high bits.
        float y = dragEvent.getY();
        // Pack x and y into a single offset value
        long position = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        // g's captured node is the field's decorator node, the one e holds.
        TextFieldDecoratorModifierNode node = (TextFieldDecoratorModifierNode) this.e.element;
        // The layout state supplies both the decorator coordinates and the offset lookup.
        TextLayoutState layoutState = node.getTextLayoutState();
        LayoutCoordinates coordinates = layoutState.getDecoratorNodeCoordinates();
        if (coordinates != null && coordinates.isAttached()) {
            // The position is converted (window to decorator) only when coordinates exist and are
            // attached. Otherwise the raw event position is used.
            position = (long) invoke(WINDOW_TO_LOCAL, coordinates, position);
        }
        // A negative offset leaves the selection as it was, but the cursor handle below is still
        // moved to the position.
        int offset = (int) invoke(GET_OFFSET_FOR_POSITION, layoutState, position, true);
        if (offset >= 0) {
            // TextRange(offset, offset) is a collapsed range, so the drop point becomes a caret
            // and not a selection.
            invoke(SELECT_CHARS_IN, node.getTextFieldState(), TextRangeKt.TextRange(offset, offset));
        }
        invoke(UPDATE_HANDLE_DRAGGING, node.getTextFieldSelectionState(), Handle.Cursor, position);
    }

    /** The node's private emitDragExitEvent: ends the hover interaction a drag entry started. */
    private static void emitDragExitEvent(TextFieldDecoratorModifierNode node) {
        invoke(EMIT_DRAG_EXIT_EVENT, node);
    }

    /**
     * Unchecked exceptions and errors are rethrown as they are, and checked ones are wrapped in
     * RuntimeException, so callers need no throws clause. Results come back boxed, for example a
     * Long that onMoved unboxes.
     */
    private static Object invoke(MethodHandle handle, Object... arguments) {
        try {
            return handle.invokeWithArguments(arguments);
        } catch (Throwable t) {
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        }
    }
}
