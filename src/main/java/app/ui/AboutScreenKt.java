/*
 * Builds two Jetpack Compose screens, each made of an outer and an inner column node with
 * AppScaffold.ScaffoldContent wired to a back callback, followed by resource strings. The first
 * screen builds an AppInfo from PackageManager data: version code, version name, a signer label
 * picked by comparing certificate SHA-256 fingerprints, and the APK source path. It keeps that
 * AppInfo in composition until the context or the locale tags change. It also seeds a hash state
 * from the shared signatureCache, keyed by the source path. A counter handed to the version line's
 * click handler decides whether a countdown hint appears, and, at seven or more, a 12-character
 * code input with a submit action. computeFileSha256 hashes a file in 8192-byte chunks into
 * lowercase hex.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.coroutine.ColumnLayoutHelper;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import app.actions.SwitchTask;
import app.sip.support.CallHelpers;
import lambdas.ChooserLambda;
import recording.ServiceCodeResult;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

/**
 * Holds only static members: the two screen composables, the file hashing helper, the unchecked
 * rethrow helper and the signatureCache map that the first screen reads.
 */
public abstract class AboutScreenKt {
    /**
     * Raw map from an APK source path to a hash string. The first screen reads it with
     * appInfo.sourceDir, which is checked non-null, so the lookup never uses a null key. An absent
     * entry reads as null and leads to the fallback hash text.
     */
    public static final ConcurrentHashMap signatureCache = new ConcurrentHashMap();

    /**
     * Composable entry point. changed carries the caller's change bits for each parameter, and
     * they are merged with this call's own instance checks into dirty. The whole body is wrapped
     * so that checked exceptions from PackageManager or MessageDigest escape through
     * rethrowUnchecked without a throws clause.
     */
    public static final void AboutScreen(final Function0 onShowPrivacyPolicy, final Function0 onBack, final Function0 onContact, final Function2 onAction, Composer composer, final int changed) {
        try {
            Intrinsics.checkNotNullParameter(onShowPrivacyPolicy, "onShowPrivacyPolicy");
            Intrinsics.checkNotNullParameter(onBack, "onBack");
            // Opens the restartable group that endRestartGroup closes at the end. Every
            // startReplaceGroup and startReusableNode below must be matched in the same order on
            // each pass, or the slot table reads fall out of line.
            composer.startRestartGroup(2131751316);
            // Each callback gets its own three-bit slot: 4 if composer.changedInstance reports it changed, 2 if
            // not, shifted three bits per parameter (4/2, 32/16, 256/128, 2048/1024).
            int dirty = changed | (composer.changedInstance(onShowPrivacyPolicy) ? 4 : 2) | (composer.changedInstance(onBack) ? 32 : 16) | (composer.changedInstance(onContact) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
            // 1171 masks bit 0 plus the low "unchanged" bit of all four slots. With every slot
            // unchanged the masked value is 2+16+128+1024 = 1170, so the body is skipped only
            // then, with bit 0 clear and composer.getSkipping() true.
            if ((dirty & 1171) != 1170 || !composer.getSkipping()) {
                composer.startDefaults();
                if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                    composer.skipToGroupEnd();
                }
                composer.endDefaults();
                // Resources and Context come from composition locals, so a configuration or host
                // change reaches this function through recomposition rather than through its
                // parameters.
                Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
                Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // The comma-joined locale tag list, such as "en-US,fr-FR", is a key for the
                // AppInfo cache alongside context. Switching languages therefore rebuilds the
                // localized version fallback and signer label.
                String languageTags = resources.getConfiguration().getLocales().toLanguageTags();
                composer.startReplaceGroup(-1633490746);
                // The non-short-circuit | runs both changed() calls on every pass. Each call
                // consumes its own slot, so skipping the second one would shift every later slot
                // read.
                boolean inputsChanged = composer.changed(context) | composer.changed(languageTags);
                Object rememberedAppInfo = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // Recomputed on first composition, when the slot holds the Empty sentinel, or when
                // either key changed. Otherwise the stored AppInfo is reused, so package lookup
                // and certificate hashing run only then.
                if (inputsChanged || rememberedAppInfo == empty) {
                    Resources appResources = context.getResources();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728);
                    // signingInfo and getApkContentsSigners() may each be null. Both null cases
                    // leave signerDigests null, and it is normalised just below.
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    Object signerDigests;
                    // SHA-256 fingerprints of the APK signing certificates
                    if (signingInfo != null) {
                        Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                        if (apkContentsSigners != null) {
                            // Sized to the signer count. It receives one hex string per
                            // certificate, in signer order.
                            ArrayList digestList = new ArrayList(apkContentsSigners.length);
                            signerDigests = digestList;
                            for (Signature signature : apkContentsSigners) {
                                byte[] byteArray = signature.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                                // A fresh MessageDigest is used per certificate, so no digest
                                // state carries over between signers.
                                byte[] digest = MessageDigest.getInstance("SHA-256").digest(byteArray);
                                Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                                StringBuilder sb = new StringBuilder();
                                sb.append((CharSequence) "");
                                int index = 0;
                                for (byte b : digest) {
                                    index++;
                                    if (index > 1) {
                                        sb.append((CharSequence) "");
                                    }
                                    // %02x prints each byte as two lowercase hex digits and treats
                                    // negative bytes as unsigned. For example, -1 becomes "ff" and
                                    // 10 becomes "0a", so a 32-byte digest yields 64 characters.
                                    sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                                }
                                sb.append((CharSequence) "");
                                digestList.add(sb.toString());
                            }
                        } else {
                            signerDigests = null;
                        }
                    } else {
                        signerDigests = null;
                    }
                    // Turns both null paths into an empty list, so the equality check below always
                    // compares two lists.
                    if (signerDigests == null) {
                        signerDigests = CollectionsKt.emptyList();
                    }
                    String versionName = packageInfo.versionName;
                    // PackageInfo.versionName can be null; a string resource stands in for it
                    // then.
                    if (versionName == null) {
                        versionName = appResources.getString(2131362104);
                        Intrinsics.checkNotNullExpressionValue(versionName, "getString(...)");
                    }
                    // getLongVersionCode packs versionCodeMajor into the upper 32 bits and
                    // versionCode into the lower 32, as one long.
                    long longVersionCode = packageInfo.getLongVersionCode();
                    // List equality holds only for exactly one signer whose fingerprint equals the
                    // fixed string. No signers, a different signer, or an extra second signer all
                    // pick the other label.
                    String signerLabel = signerDigests.equals(CollectionsKt.listOf("752154899515cfad21f2fb5a1f37bbf710c2084b2842af7c752af3dbe7c64066")) ? appResources.getString(2131362093) : appResources.getString(2131362044);
                    Intrinsics.checkNotNull(signerLabel);
                    // sourceDir is the installed APK path. It keys both the signatureCache lookup
                    // and the key passed to X.p_2.f below.
                    String sourceDir = context.getApplicationInfo().sourceDir;
                    Intrinsics.checkNotNullExpressionValue(sourceDir, "sourceDir");
                    // Stored in the slot, so later recompositions with unchanged keys skip all
                    // package and digest work.
                    rememberedAppInfo = new AppInfo(longVersionCode, versionName, signerLabel, sourceDir);
                    composer.updateRememberedValue(rememberedAppInfo);
                }
                AppInfo appInfo = (AppInfo) rememberedAppInfo;
                composer.endReplaceGroup();
                // Looked up on every pass, but only the value read on the first composition seeds
                // hashState, because that remember has no key.
                Object cachedHash = signatureCache.get(appInfo.sourceDir);
                String effectKey = appInfo.sourceDir;
                composer.startReplaceGroup(5004770);
                // Compared with changed(), so a rebuilt AppInfo that compares as changed yields a
                // new PhoneNumberLambda that holds the current AppInfo.
                boolean appInfoChanged = composer.changed(appInfo);
                Object rememberedHashTask = composer.rememberedValue();
                if (appInfoChanged || rememberedHashTask == empty) {
                    rememberedHashTask = new PhoneNumberLambda(appInfo, null);
                    composer.updateRememberedValue(rememberedHashTask);
                }
                Function2 hashTask = (Function2) rememberedHashTask;
                composer.endReplaceGroup();
                Object rememberedHashState = composer.rememberedValue();
                // Unkeyed, so the state outlives AppInfo rebuilds and keeps whatever value it last
                // held instead of re-reading the cache.
                if (rememberedHashState == empty) {
                    rememberedHashState = SnapshotStateKt.mutableStateOf(cachedHash, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedHashState);
                }
                MutableState hashState = (MutableState) rememberedHashState;
                // A new hashTask instance, which follows an AppInfo change, rebuilds the object
                // made from it and hashState. That object is then passed with effectKey to
                // X.p_2.f.
                boolean hashTaskChanged = composer.changedInstance(hashTask);
                Object rememberedEffect = composer.rememberedValue();
                if (hashTaskChanged || rememberedEffect == empty) {
                    rememberedEffect = X.Q0.create(hashTask, hashState, null);
                    composer.updateRememberedValue(rememberedEffect);
                }
                X.p_2.f(composer, effectKey, (Function2) rememberedEffect);
                // pp is read here but drawn only as the last text of the screen.
                String pp = StringResources_androidKt.stringResource(2131361959, composer, 0);
                // Four unkeyed remembers follow: the click counter, the entered code, the latest
                // result and the busy flag. All of them keep their values across recompositions at
                // this call site.
                composer.startReplaceGroup(1849434622);
                Object rememberedCounter = composer.rememberedValue();
                if (rememberedCounter == empty) {
                    rememberedCounter = SnapshotIntStateKt.mutableIntStateOf(0);
                    composer.updateRememberedValue(rememberedCounter);
                }
                // The counter value picks one of three bands below: under 4 nothing extra, 4 to 6
                // a countdown hint, 7 and up the code section.
                MutableIntState clickCounter = (MutableIntState) rememberedCounter;
                Object rememberedCodeState = ColumnLayoutHelper.nextRememberGroup(1849434622, composer, false);
                if (rememberedCodeState == empty) {
                    // Starts as empty text, so the submit action stays disabled until exactly 12
                    // characters are present.
                    rememberedCodeState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedCodeState);
                }
                MutableState codeState = (MutableState) rememberedCodeState;
                Object rememberedResultState = ColumnLayoutHelper.nextRememberGroup(1849434622, composer, false);
                if (rememberedResultState == empty) {
                    // null means no result yet; the result text is composed only when the value is
                    // non-null.
                    rememberedResultState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedResultState);
                }
                MutableState resultState = (MutableState) rememberedResultState;
                Object rememberedBusyState = ColumnLayoutHelper.nextRememberGroup(1849434622, composer, false);
                if (rememberedBusyState == empty) {
                    // While true, busy disables both the code input and the submit action.
                    rememberedBusyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedBusyState);
                }
                MutableState busyState = (MutableState) rememberedBusyState;
                composer.endReplaceGroup();
                Object rememberedScope = composer.rememberedValue();
                if (rememberedScope == empty) {
                    // Created once and kept. The submit action captures it, and a different
                    // instance would force that action to be rebuilt.
                    rememberedScope = X.p_2.o(composer);
                    composer.updateRememberedValue(rememberedScope);
                }
                CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
                // Full-width modifier shared by the outer column, the code input, the submit and
                // contact calls, the privacy-policy call and the padded version line.
                Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged = composer.changedInstance(resources);
                Object rememberedSemantics = composer.rememberedValue();
                if (resourcesChanged || rememberedSemantics == empty) {
                    // These semantics setters capture Resources, so each one is rebuilt only when
                    // the Resources instance changes. The integer, 15 here, differs per call site.
                    rememberedSemantics = new StringResourceSemanticsSetter(resources, 15);
                    composer.updateRememberedValue(rememberedSemantics);
                }
                Function1 semantics = (Function1) rememberedSemantics;
                composer.endReplaceGroup();
                Modifier columnModifier = SemanticsModifierKt.semantics(baseModifier, false, semantics);
                Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
                Alignment.Horizontal alignment = Alignment.Companion.getStart();
                // Outer column with top arrangement and start alignment. It holds only the inner
                // column.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
                int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                // While inserting, on first composition, a new UI node is created. On later passes
                // the existing node is reused, and the setters below apply only values that
                // changed.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // The measure policy, composition locals, key hash and modifier are applied to the
                // node just opened. The same setter objects are reused for the inner node.
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                X.p_2.D(composer, measurePolicy, setMeasurePolicy);
                Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                X.p_2.D(composer, localMap, setLocalMap);
                Integer keyHash = compositeKeyHash;
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                X.p_2.D(composer, keyHash, setCompositeKeyHash);
                Function1 initializer = N0.g_2.h;
                X.p_2.z(composer, initializer);
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                X.p_2.D(composer, materializedModifier, setModifier);
                // Inner column with the same start alignment and the arrangement from x.g_2.h(8).
                // All visible content is emitted inside it.
                MeasurePolicy innerMeasurePolicy = ColumnKt.columnMeasurePolicy(x.g_2.h(8), alignment, composer, 6);
                int innerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                X.p_2.D(composer, innerMeasurePolicy, setMeasurePolicy);
                X.p_2.D(composer, innerLocalMap, setLocalMap);
                t.f_2.c(innerKeyHash, composer, setCompositeKeyHash, composer, initializer);
                X.p_2.D(composer, innerModifier, setModifier);
                String title = resources.getString(2131361792);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String backLabel = resources.getString(2131361832);
                Intrinsics.checkNotNullExpressionValue(backLabel, "getString(...)");
                // dirty & 0x70 passes onBack's change bits unshifted, because onBack sits in the
                // second parameter slot (bits 4 to 6) both here and in ScaffoldContent.
                AppScaffold.ScaffoldContent(title, onBack, backLabel, false, composer, dirty & 0x70, 8);
                String heading = resources.getString(2131361815);
                Intrinsics.checkNotNullExpressionValue(heading, "getString(...)");
                ProvidableCompositionLocal typographyKey = TypographyKt.getLocalTypography();
                // Headings pass the theme's titleMedium style taken from LocalTypography; plain
                // lines pass null in that position.
                U.Z2.b(heading, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).getTitleMedium(), composer, 0, 0, 131070);
                String companyText = resources.getString(2131361822, "Example Corp");
                Intrinsics.checkNotNullExpressionValue(companyText, "getString(...)");
                U.Z2.b(companyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                composer.startReplaceGroup(-892814562);
                composer.endReplaceGroup();
                // The version name fills the first format argument and the version code, boxed as
                // a Long, fills the second. For example, "2.1" and 42 appear in that order.
                String versionText = resources.getString(2131362108, appInfo.versionName, Long.valueOf(appInfo.versionCode));
                Intrinsics.checkNotNullExpressionValue(versionText, "getString(...)");
                Modifier paddedModifier = x.p0_2.f(baseModifier, 48, 0.0F, 2);
                composer.startReplaceGroup(5004770);
                Object rememberedClick = composer.rememberedValue();
                // Remembered without a key, so the click handler keeps the same clickCounter state
                // for the life of this call site.
                if (rememberedClick == empty) {
                    rememberedClick = new SwitchTask(17, clickCounter);
                    composer.updateRememberedValue(rememberedClick);
                }
                Function0 onVersionClick = (Function0) rememberedClick;
                composer.endReplaceGroup();
                Modifier clickableModifier = q.y_2.h(paddedModifier, false, null, null, onVersionClick, 14);
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged2 = composer.changedInstance(resources);
                Object rememberedVersionSemantics = composer.rememberedValue();
                if (resourcesChanged2 || rememberedVersionSemantics == empty) {
                    rememberedVersionSemantics = new StringResourceSemanticsSetter(resources, 16);
                    composer.updateRememberedValue(rememberedVersionSemantics);
                }
                Function1 versionSemantics = (Function1) rememberedVersionSemantics;
                composer.endReplaceGroup();
                U.Z2.b(versionText, SemanticsModifierKt.semantics(clickableModifier, false, versionSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                composer.startReplaceGroup(-892796346);
                int count = clickCounter.getIntValue();
                // Countdown band: counts 4, 5 and 6 give 3, 2 and 1 remaining (7 − count). The
                // same number selects the plural form and fills the format argument.
                if (4 <= count && count < 7) {
                    String quantityString = resources.getQuantityString(2131296257, 7 - clickCounter.getIntValue(), Integer.valueOf(7 - clickCounter.getIntValue()));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    composer.startReplaceGroup(1849434622);
                    Object rememberedHintSemantics = composer.rememberedValue();
                    if (rememberedHintSemantics == empty) {
                        // Built with no key, since the setter captures nothing from this
                        // composable's scope.
                        rememberedHintSemantics = new ActionLambda(15);
                        composer.updateRememberedValue(rememberedHintSemantics);
                    }
                    Function1 hintSemantics = (Function1) rememberedHintSemantics;
                    composer.endReplaceGroup();
                    U.Z2.b(quantityString, SemanticsModifierKt.semantics(modifierCompanion, false, hintSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-892786546);
                // From count 7 upward the code section is composed, and this branch stays in place
                // for any higher count.
                if (clickCounter.getIntValue() >= 7) {
                    String code = (String) codeState.getValue();
                    // Disabled while a submission is busy, so the code cannot be edited
                    // mid-request.
                    boolean fieldEnabled = !(Boolean) busyState.getValue();
                    androidx.compose.foundation.text.KeyboardOptions keyboardOptions = E.y0_2.create(8, 123);
                    composer.startReplaceGroup(5004770);
                    boolean resourcesChanged3 = composer.changedInstance(resources);
                    Object rememberedFieldSemantics = composer.rememberedValue();
                    if (resourcesChanged3 || rememberedFieldSemantics == empty) {
                        rememberedFieldSemantics = new StringResourceSemanticsSetter(resources, 17);
                        composer.updateRememberedValue(rememberedFieldSemantics);
                    }
                    Function1 fieldSemantics = (Function1) rememberedFieldSemantics;
                    composer.endReplaceGroup();
                    Modifier fieldModifier = SemanticsModifierKt.semantics(baseModifier, false, fieldSemantics);
                    composer.startReplaceGroup(-1633490746);
                    Object rememberedValidator = composer.rememberedValue();
                    if (rememberedValidator == empty) {
                        // Remembered once. It holds the code and result states, which are unkeyed
                        // too, so the same instances stay valid across recompositions.
                        rememberedValidator = new TextInputValidator(codeState, resultState, 3);
                        composer.updateRememberedValue(rememberedValidator);
                    }
                    Function1 onValueChange = (Function1) rememberedValidator;
                    composer.endReplaceGroup();
                    U.I1_2.a(code, onValueChange, fieldModifier, fieldEnabled, false, null, ComposableLambdaKt.rememberComposableLambda(1272915227, true, new ResourceLabel(resources, 15), composer, 54), null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224688);
                    // Submit needs an idle state and a code of exactly 12 characters; with 11 or
                    // 13 characters it stays disabled.
                    boolean submitEnabled = !(Boolean) busyState.getValue() && ((String) codeState.getValue()).length() == 12;
                    composer.startReplaceGroup(-1224400529);
                    // Rebuilt when the coroutine scope or the onAction instance changes. The |
                    // again makes both checks consume their slots.
                    boolean submitChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(onAction);
                    Object rememberedSubmit = composer.rememberedValue();
                    if (submitChanged || rememberedSubmit == empty) {
                        // Receives the coroutine scope, the code, busy and result states and
                        // onAction, so the action works on the same states the screen reads.
                        rememberedSubmit = new ServiceCodeSubmitAction(coroutineScope, codeState, busyState, onAction, resultState);
                        composer.updateRememberedValue(rememberedSubmit);
                    }
                    Function0 onSubmit = (Function0) rememberedSubmit;
                    composer.endReplaceGroup();
                    U.n_2.b(onSubmit, baseModifier, submitEnabled, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-2057152251, true, new ResourceSubtitle(resources, 4), composer, 54), composer, 805306416, 504);
                    // The result line appears only once resultState holds a value. Its text comes
                    // from CallHelpers.getText applied to messageKey.
                    ServiceCodeResult serviceCodeResult = (ServiceCodeResult) resultState.getValue();
                    if (serviceCodeResult != null) {
                        String text = CallHelpers.getText(serviceCodeResult.messageKey);
                        composer.startReplaceGroup(1849434622);
                        Object rememberedResultSemantics = composer.rememberedValue();
                        if (rememberedResultSemantics == empty) {
                            rememberedResultSemantics = new ActionLambda(14);
                            composer.updateRememberedValue(rememberedResultSemantics);
                        }
                        Function1 resultSemantics = (Function1) rememberedResultSemantics;
                        composer.endReplaceGroup();
                        U.Z2.b(text, SemanticsModifierKt.semantics(modifierCompanion, false, resultSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                    }
                }
                composer.endReplaceGroup();
                // dirty >> 6 & 0xe moves onContact's bits from bits 7 to 9 down to bits 1 to 3,
                // which matches its place as the first argument. 0x30000030 adds constant flag
                // bits.
                U.n_2.k(onContact, baseModifier, false, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1403616266, true, new ResourceSubtitle(resources, 2), composer, 54), composer, dirty >> 6 & 0xe | 0x30000030, 508);
                String string7 = resources.getString(2131362112);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                U.Z2.b(string7, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                String string8 = resources.getString(2131362102);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                U.Z2.b(string8, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                String string9 = resources.getString(2131362092);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                U.Z2.b(string9, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).getTitleMedium(), composer, 0, 0, 131070);
                String string10 = resources.getString(2131362043, Integer.valueOf(60), Integer.valueOf(25));
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                U.Z2.b(string10, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                // Three outcomes: null, when there was no cache entry, uses one fallback string;
                // an empty string uses another; any other value is shown as it is inside the
                // format string.
                String hashText = (String) hashState.getValue();
                if (hashText != null) {
                    if (hashText.length() == 0) {
                        hashText = resources.getString(2131362096);
                        Intrinsics.checkNotNullExpressionValue(hashText, "getString(...)");
                    }
                } else {
                    hashText = resources.getString(2131361853);
                    Intrinsics.checkNotNullExpressionValue(hashText, "getString(...)");
                }
                String string11 = resources.getString(2131361813, hashText);
                Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged4 = composer.changedInstance(resources);
                Object rememberedHashSemantics = composer.rememberedValue();
                if (resourcesChanged4 || rememberedHashSemantics == empty) {
                    rememberedHashSemantics = new StringResourceSemanticsSetter(resources, 11);
                    composer.updateRememberedValue(rememberedHashSemantics);
                }
                Function1 hashSemantics = (Function1) rememberedHashSemantics;
                composer.endReplaceGroup();
                U.Z2.b(string11, SemanticsModifierKt.semantics(modifierCompanion, false, hashSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                // appInfo.label is the signer label chosen when the AppInfo was built.
                String string12 = resources.getString(2131362083, appInfo.label);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                U.Z2.b(string12, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged5 = composer.changedInstance(resources);
                Object rememberedPolicySemantics = composer.rememberedValue();
                if (resourcesChanged5 || rememberedPolicySemantics == empty) {
                    rememberedPolicySemantics = new StringResourceSemanticsSetter(resources, 10);
                    composer.updateRememberedValue(rememberedPolicySemantics);
                }
                Function1 policySemantics = (Function1) rememberedPolicySemantics;
                composer.endReplaceGroup();
                // dirty & 0xe passes onShowPrivacyPolicy's bits unshifted, since it is the first
                // parameter in both signatures.
                U.n_2.k(onShowPrivacyPolicy, SemanticsModifierKt.semantics(baseModifier, false, policySemantics), false, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1256801695, true, new ResourceSubtitle(resources, 3), composer, 54), composer, dirty & 0xe | 0x30000000, 508);
                String string13 = resources.getString(2131361960);
                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                U.Z2.b(string13, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(typographyKey)).getTitleMedium(), composer, 0, 0, 131070);
                composer.startReplaceGroup(5004770);
                boolean resourcesChanged6 = composer.changedInstance(resources);
                Object rememberedFooterSemantics = composer.rememberedValue();
                if (resourcesChanged6 || rememberedFooterSemantics == empty) {
                    rememberedFooterSemantics = new StringResourceSemanticsSetter(resources, 14);
                    composer.updateRememberedValue(rememberedFooterSemantics);
                }
                Function1 footerSemantics = (Function1) rememberedFooterSemantics;
                composer.endReplaceGroup();
                U.Z2.b(pp, SemanticsModifierKt.semantics(modifierCompanion, false, footerSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                // Closes the inner column first, then the outer one, mirroring the two
                // startReusableNode calls in reverse order.
                composer.endNode();
                composer.endNode();
            } else {
                // Skipped pass: the whole group, including all remembered state, is left
                // untouched.
                composer.skipToGroupEnd();
            }
            // endRestartGroup may return null, and then there is nothing to register. Otherwise
            // the scope gets a ChooserLambda holding the four callbacks and the original changed
            // value, not dirty, so a rerun recomputes the change bits itself.
            ScopeUpdateScope scope = composer.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new ChooserLambda(onShowPrivacyPolicy, onBack, onContact, onAction, changed, 3));
            }
        } catch (Throwable undeclared) {
            // Any Throwable, including checked ones such as a missing package or digest algorithm,
            // leaves unchanged. The throw keyword only satisfies the compiler, because
            // rethrowUnchecked never returns normally.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Uses the same node structure as the first screen without the AppInfo, hash or code logic: a
     * scaffold with onBack, a formatted line and a text resource, all read from Resources.
     */
    public static final void TermsScreen(final Function0 onBack, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startRestartGroup(-234407354);
        // With a single parameter, dirty uses only the slot at bits 1 to 3.
        int dirty = changed | (composer.changedInstance(onBack) ? 4 : 2);
        // Mask 3 keeps bit 0 and onBack's slot. The body is skipped only when that slot reads 2
        // (unchanged), bit 0 is clear and composer.getSkipping() is true.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
            composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String strPp = StringResources_androidKt.stringResource(2131362019, composer, 0);
            Modifier baseModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            composer.startReplaceGroup(5004770);
            boolean resourcesChanged = composer.changedInstance(resources);
            Object rememberedSemantics = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resourcesChanged || rememberedSemantics == empty) {
                rememberedSemantics = new StringResourceSemanticsSetter(resources, 12);
                composer.updateRememberedValue(rememberedSemantics);
            }
            Function1 semantics = (Function1) rememberedSemantics;
            composer.endReplaceGroup();
            Modifier columnModifier = SemanticsModifierKt.semantics(baseModifier, false, semantics);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            X.p_2.D(composer, measurePolicy, setMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            X.p_2.D(composer, localMap, setLocalMap);
            Integer keyHash = compositeKeyHash;
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            X.p_2.D(composer, keyHash, setCompositeKeyHash);
            Function1 initializer = N0.g_2.h;
            X.p_2.z(composer, initializer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            X.p_2.D(composer, materializedModifier, setModifier);
            MeasurePolicy innerMeasurePolicy = ColumnKt.columnMeasurePolicy(x.g_2.h(8), alignment, composer, 6);
            int innerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            X.p_2.D(composer, innerMeasurePolicy, setMeasurePolicy);
            X.p_2.D(composer, innerLocalMap, setLocalMap);
            t.f_2.c(innerKeyHash, composer, setCompositeKeyHash, composer, initializer);
            X.p_2.D(composer, innerModifier, setModifier);
            String title = resources.getString(2131362016);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String backLabel = resources.getString(2131361837);
            Intrinsics.checkNotNullExpressionValue(backLabel, "getString(...)");
            // dirty << 3 & 0x70 moves onBack's bits from bits 1 to 3 up to bits 4 to 6, because
            // onBack is first here but second in ScaffoldContent. For example, the changed value 4
            // becomes 32.
            AppScaffold.ScaffoldContent(title, onBack, backLabel, false, composer, dirty << 3 & 0x70, 8);
            String companyText = resources.getString(2131361816, "Example Corp");
            Intrinsics.checkNotNullExpressionValue(companyText, "getString(...)");
            U.Z2.b(companyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            composer.startReplaceGroup(5004770);
            boolean resourcesChanged2 = composer.changedInstance(resources);
            Object rememberedTextSemantics = composer.rememberedValue();
            if (resourcesChanged2 || rememberedTextSemantics == empty) {
                rememberedTextSemantics = new StringResourceSemanticsSetter(resources, 13);
                composer.updateRememberedValue(rememberedTextSemantics);
            }
            Function1 textSemantics = (Function1) rememberedTextSemantics;
            composer.endReplaceGroup();
            U.Z2.b(strPp, SemanticsModifierKt.semantics(modifierCompanion, false, textSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
            // Closes the inner node, then the outer one, matching the two startReusableNode calls.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart scope gets a SwitchableAction holding the original changed value and
            // onBack.
            scope.updateScope(new SwitchableAction(changed, 1, onBack));
        }
    }

    // Hex-encoded SHA-256 digest of the file's contents
    public static final String computeFileSha256(File file) throws IOException, NoSuchAlgorithmException {
        // A new MessageDigest per call, so concurrent calls share no state.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        // The file is read through an 8192-byte buffer, and each read's count limits what is fed
        // to the digest.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // read returns -1 at end of file. A count of 0 does not end the loop; only a
                // negative count does.
                if (read < 0) {
                    break;
                }
                // Only the first read bytes are hashed, so a short final chunk adds no stale bytes
                // from earlier reads.
                messageDigest.update(buffer, 0, read);
            }
        } catch (Throwable error) {
            // On any failure the stream and the error go to CloseableKt.closeFinally in the finally block, and the
            // original error is then rethrown.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(bufferedInputStream, error);
            }
        }
        // On the normal path the stream is closed here, before the digest is finished. An
        // IOException thrown by close propagates to the caller.
        bufferedInputStream.close();
        // digest() finishes the hash. An empty file still yields a full 32-byte digest, which
        // becomes 64 hex characters.
        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int index = 0;
        for (byte b : digest) {
            index++;
            if (index > 1) {
                sb.append((CharSequence) "");
            }
            // Same per-byte %02x formatting as the signer fingerprints, so file hashes and
            // certificate fingerprints share one format.
            sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    // Lets checked exceptions pass through without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(...) to end their
        // control flow.
        throw (T) thrown;
    }
}
