package pl.aldemex.sip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Compose UI driving for Robolectric tests without androidx.compose.ui:ui-test: finds the Compose
 * root in a window (an activity's or a Compose dialog's), walks its semantics tree, prints it, and
 * performs semantics actions (OnClick, SetText). Uses the merged tree (what ui-test calls the
 * default, useUnmergedTree=false) unless told otherwise.
 */
public final class ComposeTree {
    private ComposeTree() {}

    /** The AndroidComposeView (a RootForTest) in the window (an activity's or a dialog's); fails if there is none. */
    public static RootForTest root(Window window) {
        RootForTest r = findRoot(window.getDecorView());
        if (r == null) throw new AssertionError("no Compose root in " + window);
        return r;
    }

    private static RootForTest findRoot(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RootForTest r = findRoot(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    public static SemanticsNode rootNode(Window window, boolean unmerged) {
        idle();
        RootForTest r = root(window);
        r.measureAndLayoutForTest();
        return unmerged ? r.getSemanticsOwner().getUnmergedRootSemanticsNode()
                        : r.getSemanticsOwner().getRootSemanticsNode();
    }

    /** Every node of the tree, depth first. */
    public static List<SemanticsNode> nodes(Window window, boolean unmerged) {
        List<SemanticsNode> out = new ArrayList<>();
        collect(rootNode(window, unmerged), out);
        return out;
    }

    private static void collect(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) collect(c, out);
    }

    // --- reading properties -----------------------------------------------------------------

    private static <T> T prop(SemanticsNode n, SemanticsPropertyKey<T> key) {
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), key);
    }

    /** Text of a node: its Text entries joined, "" if none. */
    public static String text(SemanticsNode n) {
        List<AnnotatedString> t = prop(n, SemanticsProperties.INSTANCE.getText());
        if (t == null) return "";
        StringBuilder b = new StringBuilder();
        for (AnnotatedString s : t) { if (b.length() > 0) b.append('|'); b.append(s.getText()); }
        return b.toString();
    }

    /** Current content of an editable node (text field), or null. */
    public static String editableText(SemanticsNode n) {
        AnnotatedString s = prop(n, SemanticsProperties.INSTANCE.getEditableText());
        return s == null ? null : s.getText();
    }

    public static String contentDescription(SemanticsNode n) {
        List<String> d = prop(n, SemanticsProperties.INSTANCE.getContentDescription());
        return d == null ? "" : String.join("|", d);
    }

    /** The indented text tree, one node a line: id, text, editable text, description, role, state (on, off) or selection, disabled, actions. */
    public static String dump(Window window, boolean unmerged) {
        StringBuilder b = new StringBuilder();
        dump(rootNode(window, unmerged), "", b);
        return b.toString();
    }

    private static void dump(SemanticsNode n, String indent, StringBuilder b) {
        b.append(indent).append("#").append(n.getId());
        String t = text(n);
        if (!t.isEmpty()) b.append(" text=\"").append(t).append('"');
        String e = editableText(n);
        if (e != null) b.append(" editable=\"").append(e).append('"');
        String d = contentDescription(n);
        if (!d.isEmpty()) b.append(" desc=\"").append(d).append('"');
        Object role = prop(n, SemanticsProperties.INSTANCE.getRole());
        if (role != null) b.append(" role=").append(role);
        Object state = prop(n, SemanticsProperties.INSTANCE.getToggleableState());
        if (state != null) b.append(" state=").append(state.toString().toLowerCase(java.util.Locale.ROOT));
        Boolean selected = prop(n, SemanticsProperties.INSTANCE.getSelected());
        if (selected != null) b.append(selected ? " selected" : " unselected");
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) b.append(" disabled");
        List<String> actions = new ArrayList<>();
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> en : n.getConfig()) {
            if (en.getValue() instanceof AccessibilityAction) actions.add(en.getKey().getName());
        }
        if (!actions.isEmpty()) b.append(" actions=").append(actions);
        b.append('\n');
        for (SemanticsNode c : n.getChildren()) dump(c, indent + "  ", b);
    }

    // --- finding ------------------------------------------------------------------------------

    /** Nodes whose text, editable text or content description equals {@code s}. */
    public static List<SemanticsNode> all(Window window, String s) {
        List<SemanticsNode> out = new ArrayList<>();
        for (SemanticsNode n : nodes(window, false)) {
            SemanticsConfiguration c = n.getConfig();
            boolean hit = text(n).equals(s) || s.equals(editableText(n)) || contentDescription(n).equals(s);
            if (!hit) {
                List<AnnotatedString> t = prop(n, SemanticsProperties.INSTANCE.getText());
                if (t != null) for (AnnotatedString a : t) hit |= a.getText().equals(s);
            }
            if (hit) out.add(n);
        }
        return out;
    }

    /** The one node showing {@code s}, or the node #id as the tree prints it; fails on none or several. */
    public static SemanticsNode one(Window window, String s) {
        if (s.matches("#\\d+")) {
            for (SemanticsNode n : nodes(window, false)) {
                if (("#" + n.getId()).equals(s)) return n;
            }
        }
        List<SemanticsNode> l = all(window, s);
        if (l.size() != 1) throw new AssertionError(l.size() + " nodes show \"" + s + "\"\n" + dump(window, false));
        return l.get(0);
    }

    /** The one text field (a node with SetText) labelled or filled with {@code s}. */
    public static SemanticsNode field(Window window, String s) {
        return oneWith(window, s, SemanticsActions.INSTANCE.getSetText());
    }

    /** The one node showing {@code s} that can be tapped (has OnClick), or the node #id. */
    public static SemanticsNode button(Window window, String s) {
        return s.matches("#\\d+") ? one(window, s) : oneWith(window, s, SemanticsActions.INSTANCE.getOnClick());
    }

    private static SemanticsNode oneWith(Window window, String s, SemanticsPropertyKey<?> action) {
        List<SemanticsNode> l = new ArrayList<>();
        for (SemanticsNode n : all(window, s)) {
            if (n.getConfig().contains(action)) l.add(n);
        }
        if (l.size() != 1) throw new AssertionError(l.size() + " nodes with " + action.getName() + " show \"" + s + "\"\n" + dump(window, false));
        return l.get(0);
    }

    /** The first node that has a SetText action (a text field). */
    public static SemanticsNode firstEditable(Window window) {
        for (SemanticsNode n : nodes(window, false)) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return n;
        }
        throw new AssertionError("no editable node\n" + dump(window, false));
    }

    // --- acting -------------------------------------------------------------------------------

    public static void click(SemanticsNode n) {
        AccessibilityAction<Function0<Boolean>> a = prop(n, SemanticsActions.INSTANCE.getOnClick());
        if (a == null) throw new AssertionError("node #" + n.getId() + " has no OnClick");
        // A phone's disabled button takes no tap, though Compose keeps its click action.
        if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) throw new AssertionError("node #" + n.getId() + " is disabled");
        Function0<Boolean> f = a.getAction();
        if (f == null || !f.invoke()) throw new AssertionError("OnClick of #" + n.getId() + " returned false");
        idle();
    }

    public static void setText(SemanticsNode n, String s) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> a = prop(n, SemanticsActions.INSTANCE.getSetText());
        if (a == null) throw new AssertionError("node #" + n.getId() + " has no SetText");
        AnnotatedString value = new AnnotatedString(s, Collections.emptyList(), Collections.emptyList());
        if (!a.getAction().invoke(value)) throw new AssertionError("SetText of #" + n.getId() + " returned false");
        idle();
    }

    /**
     * Lets Compose settle: sends snapshot apply notifications and runs the main looper, advancing
     * the (paused) clock frame by frame so Choreographer frames (recomposition, layout) run.
     */
    public static void idle() {
        for (int i = 0; i < 10; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
