package app.ui;

import A.AccountRepository;
import E.FieldValue;
import androidx.compose.foundation.text.Handle;
import E.LayoutResultProxy;
import E.TextFieldStateHolder;
import app.call.Protocol;
import app.call.Skin;
import L0.LayoutLocals;
import N.TextValue;
import N0.DrawScopeImpl;
import N0.NodeLocals;
import N0.OffsetMappingBuilder;
import O.SingleLineTransform;
import O.TextFieldNode;
import O.TextFieldState;
import O.TextScrollNode;
import O.TransformedText;
import O.WedgeAffinity;
import O0.PlatformInfoImpl;
import O0.PlatformLocals;
import P.ActionCallback;
import S.HandleSwitchMap;
import S.SelectionController;
import androidx.compose.material3.SheetState;
import U.FadeItem;
import U.FadeState;
import androidx.compose.material3.SnackbarData;
import U.PartialExpandTask;
import U.SemanticsNode;
import androidx.compose.material3.SheetValue;
import V.ExpandTask;
import X.Composer;
import X.DerivedValue;
import X.Latch;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.RecomposeScope;
import X.ValueSink;
import Y0.CursorPosition;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import a0.GroupLayout;
import a0.SlotReader;
import a0.SlotTable;
import d.CallbackHolder;
import h0.AtomicCounter;
import java.util.ArrayList;
import java.util.List;
import k1.IntSize;
import k2.SlotTraces;
import androidx.collection.MutableScatterSet;
import m0.CompositionHolder;
import m0.SlotPosition;
import m0.SlotReport;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import q.ModifierNode;
import q.OutlineNode;
import s0.ScopeUtils;
import t0.TimeSpan;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One Action whose behaviour is chosen by kind; target and argument are cast to the types that
 * kind expects, so a mismatched pair throws ClassCastException on invoke.
 */
public final class ActionDispatcher implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Any kind outside 0 to 18 falls through to the default branch, not to an error.
     */
    public ActionDispatcher(int i, Object instance, Object argument) {
        this.kind = i;
        this.target = instance;
        this.argument = argument;
    }

    /**
     * Every branch assigns result exactly once; branches with nothing to return yield
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Object result;

        switch (this.kind) {

            case 0: {
                Function1 callback = (Function1) this.target;
                MutableState readyState = (MutableState) this.argument;
                // The state is read when the action runs, not when it is built, so the callback
                // gets the latest value.
                Boolean isReady = (Boolean) readyState.getValue();
                callback.invoke(isReady);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Function1 callback = (Function1) this.target;
                Protocol current = (Protocol) this.argument;
                // Toggles between the two protocols.
                Protocol newType;
                // Any value other than OTOTELEFON, null included, maps to OTOTELEFON.
                if (current == Protocol.OTOTELEFON) {
                    newType = Protocol.CUSTOM;
                } else {
                    newType = Protocol.OTOTELEFON;
                }
                callback.invoke(newType);
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Function1 callback = (Function1) this.target;
                String codec = (String) this.argument;
                callback.invoke(codec);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                Function1 callback = (Function1) this.target;
                Skin callHandling = (Skin) this.argument;
                callback.invoke(callHandling);
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.target;
                MutableState requestedState = (MutableState) this.argument;
                // The flag is set before the permission request is launched, so it is already true
                // while the launcher runs.
                requestedState.setValue(Boolean.TRUE);
                launcher.launch("android.permission.READ_CONTACTS");
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                TextScrollNode node = (TextScrollNode) this.target;
                Ref.IntRef direction = (Ref.IntRef) this.argument;
                // The controller is updated before the factor is computed.
                node.controller.update();
                // The platform local is read only for an attached node; a detached node always
                // gets factor 2.
                int factor = node.isAttached
                        && ((PlatformInfoImpl) NodeLocals.currentValueOf(node, PlatformLocals.platformInfo)).isEnabled()
                        ? 1 : 2;
                int previous = direction.element;
                // The direction flips on every call, so successive results alternate in sign; with
                // element 1 and factor 2 this call returns 2 and the next returns -2.
                direction.element = previous * -1;
                result = factor * previous;
                break;
            }
            case 6: {
                ActionCallback callback = (ActionCallback) this.target;
                TextFieldNode contactDetails = (TextFieldNode) this.argument;
                // The delegate's scope is cancelled only when the callback was not handled and the
                // delegate is attached.
                if (!callback.handled) {
                    ModifierNode inputBase = contactDetails.delegate;
                    if (inputBase.isAttached) {
                        ScopeUtils.cancelScope(inputBase.scope);
                    }
                }
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                TextFieldState fieldState = (TextFieldState) this.target;
                EditRange range = (EditRange) this.argument;
                result = SingleLineTransform.transformRange(fieldState.source.currentText(), range, fieldState.wedgeAffinity());
                break;
            }
            case 8: {
                TextFieldState fieldState = (TextFieldState) this.target;
                State holderRef = fieldState.transformedState;
                TransformedText state;
                TextValue original;
                // Text that has already been transformed is preferred over the raw source text.
                if (holderRef != null && (state = (TransformedText) holderRef.getValue()) != null) {
                    original = state.text;
                } else {
                    original = fieldState.source.currentText();
                }
                WedgeAffinity transformer = fieldState.wedgeAffinity();
                OffsetMappingBuilder changeLog = new OffsetMappingBuilder(1, false);
                StringBuilder builder = new StringBuilder();
                boolean changed = false;
                int characterCount;
                // Line feeds become spaces and carriage returns become U+FEFF.
                for (int index = 0; index < original.text.length(); index += characterCount) {
                    // The index advances by the code point's char count, so a surrogate pair is
                    // read as one code point.
                    int codePoint = Character.codePointAt(original, index);
                    int newCodePoint;
                    if (codePoint == 10) {
                        newCodePoint = 32;
                    } else if (codePoint == 13) {
                        newCodePoint = 65279;
                    } else {
                        newCodePoint = codePoint;
                    }
                    characterCount = Character.charCount(codePoint);
                    if (newCodePoint != codePoint) {
                        int newCharacterCount = Character.charCount(newCodePoint);
                        // Both replacements are one char wide, so builder offsets equal original
                        // offsets; "a\nb" records a change from 1 to 2 with new length 1.
                        changeLog.recordChange(builder.length(), builder.length() + characterCount, newCharacterCount);
                        changed = true;
                    }
                    builder.appendCodePoint(newCodePoint);
                }
                String transformed = builder.toString();
                CharSequence newString;
                // With no change the original object is kept, so the identity check below yields a
                // null result.
                if (changed) {
                    newString = transformed;
                } else {
                    newString = original;
                }
                Object transformedText = null;
                if (newString != original) {
                    // Selection and composition are mapped through the same change log so they
                    // stay aligned with the new text.
                    long newSelection = SingleLineTransform.mapRange(original.selection, changeLog, transformer);
                    CursorPosition newComposition = null;
                    CursorPosition composition = original.composition;
                    if (composition != null) {
                        newComposition = new CursorPosition(SingleLineTransform.mapRange(composition.packedValue, changeLog, transformer));
                    }
                    TextValue value = new TextValue(newString, newSelection, newComposition, null, null, null, 56);
                    transformedText = new TransformedText(value, changeLog);
                }
                // Null means the text held no line feed or carriage return.
                result = transformedText;
                break;
            }
            case 9: {
                SelectionController manager = (SelectionController) this.target;
                MutableState sizeState = (MutableState) this.argument;
                long containerSize = ((IntSize) sizeState.getValue()).packedValue;
                TimeSpan dragPosition = manager.currentDragPosition();
                // Both packed coordinates are NaN until a position is found.
                long l1 = 9205357640488583168L;
                if (dragPosition != null) {
                    long position = dragPosition.packedValue;
                    AnnotatedString tracker = manager.transformedText();
                    if (tracker != null && tracker.getText().length() != 0) {
                        // With no dragging handle there is no position, and the result stays NaN.
                        Handle handle = (Handle) manager.draggingHandle.getValue();
                        int mapping;
                        if (handle == null) {
                            mapping = -1;
                        } else {
                            mapping = HandleSwitchMap.$SwitchMap$E$HandleKind[handle.ordinal()];
                        }
                        if (mapping != -1) {
                            long offset;
                            // Mappings 1 and 2 use the high 32 bits of the selection, mapping 3
                            // uses the low 32 bits, and any other mapping throws.
                            if (mapping != 1 && mapping != 2) {
                                if (mapping != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                long selection = manager.fieldValue().selection;
                                int marker = CursorPosition.initMarker;
                                offset = selection & 0xffffffffL;
                            } else {
                                long selection = manager.fieldValue().selection;
                                int marker = CursorPosition.initMarker;
                                offset = selection >> 32;
                            }
                            int selectionOffset = (int) offset;
                            TextFieldStateHolder fieldState = manager.fieldState;
                            if (fieldState != null) {
                                LayoutResultProxy measured = fieldState.layoutResult();
                                if (measured != null) {
                                    TextFieldStateHolder currentState = manager.fieldState;
                                    if (currentState != null) {
                                        AnnotatedString text = currentState.textDelegate.text;
                                        if (text != null) {
                                            // The offset is mapped to transformed text and clamped
                                            // to 0..length, so a selection past the end cannot
                                            // index beyond the text.
                                            int clampedOffset = RangesKt.coerceIn(manager.offsetMapping.originalToTransformed(selectionOffset), 0, text.getText().length());
                                            // The x coordinate is the high 32 bits of the inner
                                            // position, read as a float.
                                            float dimension = Float.intBitsToFloat((int) (measured.toInnerPosition(position) >> 32));
                                            TextLayoutResult layout = measured.layout;
                                            MultiParagraph paragraph = layout.getMultiParagraph();
                                            int line = paragraph.getLineForOffset(clampedOffset);
                                            float lineLeft = layout.getLineLeft(line);
                                            float lineRight = layout.getLineRight(line);
                                            // Min and max are taken because lineLeft can exceed
                                            // lineRight.
                                            float center = RangesKt.coerceIn(dimension, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                            // A zero container size always keeps the position;
                                            // otherwise x may be at most half the width from the
                                            // line. With width 200, drag x 250 and a line spanning
                                            // 0 to 100, the clamped x is 100, the distance is 150,
                                            // and no position is produced.
                                            if (IntSize.equal(containerSize, 0L)
                                                    || !(Math.abs(dimension - center) > (int) (containerSize >> 32) / 2)) {
                                                float top = paragraph.getLineTop(line);
                                                // y is the line's vertical middle; with top 10 and
                                                // bottom 30 it is 20.
                                                float y = (paragraph.getLineBottom(line) - top) / 2 + top;
                                                // Packs x into the high and y into the low 32 bits.
                                                l1 = (long) Float.floatToRawIntBits(center) << 32
                                                        | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                result = new TimeSpan(l1);
                break;
            }
            case 10: {
                SemanticsNode sheetState = (SemanticsNode) this.target;
                CoroutineScope scope = (CoroutineScope) this.argument;
                // The partial expand launches only if the state accepts PartiallyExpanded; TRUE is
                // returned either way.
                if ((Boolean) sheetState.anchoredState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PartialExpandTask(sheetState, null));
                }
                result = Boolean.TRUE;
                break;
            }
            case 11: {
                SnackbarData message = (SnackbarData) this.target;
                FadeState fadeState = (FadeState) this.argument;
                // Nothing changes, and no invalidation happens, when the message is the current
                // one.
                if (!Intrinsics.areEqual(message, fadeState.current)) {
                    ArrayList items = fadeState.items;
                    // Throws if the item list is null.
                    Intrinsics.checkNotNullParameter(items, "<this>");
                    int lastIndex = CollectionsKt.getLastIndex(items);
                    int index = 0;
                    // Drops every item whose key is the message, keeping the order of the rest.
                    if (lastIndex >= 0) {
                        // In-place compaction: kept items move forward, and kept ends as the new
                        // size.
                        int kept = 0;
                        while (true) {
                            Object item = items.get(index);
                            if (!Intrinsics.areEqual(((FadeItem) item).key, message)) {
                                if (kept != index) {
                                    items.set(kept, item);
                                }
                                kept++;
                            }
                            if (index == lastIndex) {
                                index = kept;
                                break;
                            }
                            index++;
                        }
                    }
                    // The surplus tail is removed from the end backwards so indices stay valid;
                    // [a, m, b] without m compacts to [a, b, b] and then loses index 2.
                    if (index < items.size()) {
                        int removeIndex = CollectionsKt.getLastIndex(items);
                        if (index <= removeIndex) {
                            while (true) {
                                items.remove(removeIndex);
                                if (removeIndex == index) {
                                    break;
                                }
                                removeIndex--;
                            }
                        }
                    }
                    // The scope is invalidated even when no item matched, but only if a scope is
                    // set.
                    RecomposeScope recomposeScope = fadeState.scope;
                    if (recomposeScope != null) {
                        recomposeScope.invalidate();
                    }
                }
                result = Unit.INSTANCE;
                break;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) this.target;
                SheetState expandableState = (SheetState) this.argument;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExpandTask(expandableState, null));
                result = Boolean.TRUE;
                break;
            }
            case 13: {
                AccountRepository accountRepository = (AccountRepository) this.target;
                Latch successCallback = (Latch) this.argument;
                if (((AtomicCounter) accountRepository.counter).get() == 0) {
                    successCallback.release();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 14: {
                MutableScatterSet set = (MutableScatterSet) this.target;
                ValueSink sink = (ValueSink) this.argument;
                Object[] elements = set.elements;
                long[] metadata = set.metadata;
                // With fewer than two metadata longs, no element is visited.
                int lastGroup = metadata.length - 2;
                // Each metadata long holds eight slot bytes; a byte below 0x80 marks a full slot.
                scan:
                if (lastGroup >= 0) {
                    int outerIndex = 0;
                    while (true) {
                        long group = metadata[outerIndex];
                        // A group is skipped only when every one of its bytes has the high bit set
                        // and the low bit clear.
                        if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                            // The shift yields 1 only when outerIndex reaches lastGroup, so that
                            // group reads 7 slots and every earlier group reads 8.
                            int slotCount = 8 - (~(outerIndex - lastGroup) >>> 31);
                            for (int index = 0; index < slotCount; index++) {
                                if ((0xffL & group) < 128L) {
                                    // The element index is group times 8 plus slot; group 2, slot
                                    // 3 gives element 19.
                                    sink.accept(elements[(outerIndex << 3) + index]);
                                }
                                group >>= 8;
                            }
                            if (slotCount != 8) {
                                break scan;
                            }
                        }
                        if (outerIndex == lastGroup) {
                            break scan;
                        }
                        outerIndex++;
                    }
                }
                result = Unit.INSTANCE;
                break;
            }
            case 15: {
                CallbackHolder manager = (CallbackHolder) this.target;
                // The previous callback is replaced, not chained.
                manager.callback = (Function0) this.argument;
                result = Unit.INSTANCE;
                break;
            }
            case 16: {
                Object startData = this.argument;
                Composer composer = ((CompositionHolder) this.target).composer;
                SlotTable slots = composer.slotTable;
                // The reader is closed in finally even if the search throws.
                SlotReader reader = slots.openReader();
                SlotPosition position = null;
                // Finds the first node or slot holding the value, directly or as a derived value.
                try {
                    int group = 0;
                    search:
                    while (group < slots.groupsSize) {
                        if (reader.isNode(group)) {
                            Object candidate = reader.node(group);
                            if (candidate == startData
                                    || (candidate instanceof DerivedValue ? ((DerivedValue) candidate).value() : null) == startData) {
                                // A node match records no slot index.
                                position = new SlotPosition(group, null);
                                break;
                            }
                        }
                        int[] groups = reader.groups;
                        int anchor = GroupLayout.dataAnchor(groups, group);
                        int next = group + 1;
                        // The slot count is the next group's anchor, or slotsSize for the last
                        // group, minus this group's anchor; anchors 10 and 13 give 3 slots.
                        int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - anchor;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object slotData = reader.slot(group, slot);
                            if (slotData == startData
                                    || (slotData instanceof DerivedValue ? ((DerivedValue) slotData).value() : null) == startData) {
                                position = new SlotPosition(group, slot);
                                break search;
                            }
                        }
                        group = next;
                    }
                } finally {
                    reader.close();
                }
                List trace;
                if (position != null) {
                    int foundGroup = position.group;
                    Integer foundSlot = position.slot;
                    // A fresh reader is opened for the trace because the search reader is already
                    // closed.
                    SlotReader traceReader = slots.openReader();
                    ArrayList found;
                    try {
                        found = SlotTraces.trace(traceReader, foundGroup, foundSlot);
                    } finally {
                        traceReader.close();
                    }
                    // The found trace comes first, followed by the parent trace.
                    trace = CollectionsKt.plus(found, composer.parentTrace());
                } else {
                    // With no match the report still carries the trace key, with an empty trace.
                    trace = CollectionsKt.emptyList();
                }
                result = new SlotReport(trace, composer.traceKey);
                break;
            }
            case 17: {
                SendChannel channel = (SendChannel) this.target;
                // Unit is returned whether or not the channel accepted the value.
                z2.e_2.B(channel, this.argument);
                result = Unit.INSTANCE;
                break;
            }
            case 18: {
                OutlineNode modifierNode = (OutlineNode) this.target;
                DrawScopeImpl scope = (DrawScopeImpl) this.argument;
                // The outline is recomputed from the current canvas size and layout direction on
                // every invocation.
                modifierNode.outline = modifierNode.shape.createOutline(scope.canvas.size(), scope.getLayoutDirection(), scope);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                Ref.ObjectRef menuItemsWrapper = (Ref.ObjectRef) this.target;
                // Stores the modifier local's current value in the shared reference for the caller
                // to read.
                menuItemsWrapper.element = NodeLocals.currentValueOf((ModifierNode) this.argument, LayoutLocals.modifierLocal);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
