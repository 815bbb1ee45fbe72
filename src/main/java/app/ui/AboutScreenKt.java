package app.ui;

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

import actions.SelectorAction;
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

public abstract class AboutScreenKt {
    /**
     * Shared by every composition in the process and keyed by sourceDir; entries are never removed
     * here.
     */
    public static final ConcurrentHashMap signatureCache = new ConcurrentHashMap();

    public static final void AboutScreen(final Function0 onShowPrivacyPolicy, final Function0 onBack, final Function0 onContact, final Function2 onAction, X.F_2 composer, final int changed) {
        // The whole body sits in this try so that checked exceptions from getPackageInfo and
        // MessageDigest.getInstance pass through rethrowUnchecked unchanged, though AboutScreen
        // declares none.
        try {
            Intrinsics.checkNotNullParameter(onShowPrivacyPolicy, "onShowPrivacyPolicy");
            Intrinsics.checkNotNullParameter(onBack, "onBack");
            composer.b0(2131751316);
            // Each callback gets its own three-bit slot: 4 if composer.h reports it changed, 2 if
            // not, shifted three bits per parameter (4/2, 32/16, 256/128, 2048/1024).
            int dirty = changed | (composer.h(onShowPrivacyPolicy) ? 4 : 2) | (composer.h(onBack) ? 32 : 16) | (composer.h(onContact) ? 256 : 128) | (composer.h(onAction) ? 2048 : 1024);
            // 1171 masks bit 0 plus the low "unchanged" bit of all four slots. With every slot
            // unchanged the masked value is 2+16+128+1024 = 1170, so the body is skipped only
            // then, with bit 0 clear and composer.E() true.
            if ((dirty & 1171) != 1170 || !composer.E()) {
                composer.X();
                if ((changed & 1) != 0 && !composer.B()) {
                    composer.V();
                }
                composer.q();
                Resources resources = (Resources) composer.j(O0.H_2.c);
                Context context = (Context) composer.j(O0.H_2.b);
                String languageTags = resources.getConfiguration().getLocales().toLanguageTags();
                composer.a0(-1633490746);
                // Locale tags count as an input because signerLabel and the fallback versionName
                // are localized strings. A language change must rebuild AppInfo.
                boolean inputsChanged = composer.f(context) | composer.f(languageTags);
                Object rememberedAppInfo = composer.P();
                X.c_2 empty = X.j_2.a;
                // AppInfo is rebuilt only when context or locale changed, or when nothing was
                // stored yet. Otherwise the stored instance is reused, and the package lookup and
                // signer hashing are skipped.
                if (inputsChanged || rememberedAppInfo == empty) {
                    Resources appResources = context.getResources();
                    // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES. Without it signingInfo
                    // is not filled in and every build falls to the fallback label.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728);
                    SigningInfo signingInfo = packageInfo.signingInfo;
                    Object signerDigests;
                    // SHA-256 fingerprints of the APK signing certificates
                    if (signingInfo != null) {
                        Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                        if (apkContentsSigners != null) {
                            // One entry per signer, in the order getApkContentsSigners returns
                            // them.
                            ArrayList digestList = new ArrayList(apkContentsSigners.length);
                            signerDigests = digestList;
                            for (Signature signature : apkContentsSigners) {
                                byte[] byteArray = signature.toByteArray();
                                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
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
                                    // %x on a Byte treats negatives as unsigned, so each byte
                                    // gives exactly two lowercase hex digits. Example: 10 gives
                                    // "0a" and -1 gives "ff".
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
                    // A null signingInfo and a null signer array both end here. Either way the
                    // comparison below cannot match, and the second label is chosen.
                    if (signerDigests == null) {
                        signerDigests = CollectionsKt.emptyList();
                    }
                    String versionName = packageInfo.versionName;
                    // versionName may be null in PackageInfo, and a string resource stands in for
                    // it.
                    if (versionName == null) {
                        versionName = appResources.getString(2131362104);
                        Intrinsics.checkNotNullExpressionValue(versionName, "getString(...)");
                    }
                    long longVersionCode = packageInfo.getLongVersionCode();
                    // Only a signer list equal to the value built from the fixed fingerprint
                    // selects the first label. Any other signer set, including several signers,
                    // selects the second.
                    String signerLabel = signerDigests.equals(CollectionsKt.listOf("752154899515cfad21f2fb5a1f37bbf710c2084b2842af7c752af3dbe7c64066")) ? appResources.getString(2131362093) : appResources.getString(2131362044);
                    Intrinsics.checkNotNull(signerLabel);
                    String sourceDir = context.getApplicationInfo().sourceDir;
                    Intrinsics.checkNotNullExpressionValue(sourceDir, "sourceDir");
                    rememberedAppInfo = new AppInfo(longVersionCode, versionName, signerLabel, sourceDir);
                    composer.k0(rememberedAppInfo);
                }
                AppInfo appInfo = (AppInfo) rememberedAppInfo;
                composer.p(false);
                // The static cache is keyed by APK path. A miss yields null, which seeds hashState
                // as "not available" and shows the string for that case below.
                Object cachedHash = signatureCache.get(appInfo.sourceDir);
                String effectKey = appInfo.sourceDir;
                composer.a0(5004770);
                boolean appInfoChanged = composer.f(appInfo);
                Object rememberedHashTask = composer.P();
                if (appInfoChanged || rememberedHashTask == empty) {
                    // The hash task is rebuilt whenever AppInfo changes, so it never refers to a
                    // stale sourceDir.
                    rememberedHashTask = new PhoneNumberLambda(appInfo, null);
                    composer.k0(rememberedHashTask);
                }
                Function2 hashTask = (Function2) rememberedHashTask;
                composer.p(false);
                Object rememberedHashState = composer.P();
                if (rememberedHashState == empty) {
                    // The cache seeds hashState only when the slot is first filled. Later cache
                    // writes do not reach this state, so updates must arrive through hashState
                    // itself.
                    rememberedHashState = X.p_2.w(cachedHash);
                    composer.k0(rememberedHashState);
                }
                X.Y_2 hashState = (X.Y_2) rememberedHashState;
                boolean hashTaskChanged = composer.h(hashTask);
                Object rememberedEffect = composer.P();
                if (hashTaskChanged || rememberedEffect == empty) {
                    rememberedEffect = new X.Q0(hashTask, hashState, null);
                    composer.k0(rememberedEffect);
                }
                // The effect is keyed on sourceDir; the same APK path keeps the same effect across
                // recompositions.
                X.p_2.f(composer, effectKey, (Function2) rememberedEffect);
                String pp = S.l0_2.Q(2131361959, composer);
                composer.a0(1849434622);
                Object rememberedCounter = composer.P();
                if (rememberedCounter == empty) {
                    rememberedCounter = new X.f0_2(0);
                    composer.k0(rememberedCounter);
                }
                X.f0_2 clickCounter = (X.f0_2) rememberedCounter;
                Object rememberedCodeState = A.t_2.h(1849434622, composer, false);
                if (rememberedCodeState == empty) {
                    rememberedCodeState = X.p_2.w("");
                    composer.k0(rememberedCodeState);
                }
                X.Y_2 codeState = (X.Y_2) rememberedCodeState;
                Object rememberedResultState = A.t_2.h(1849434622, composer, false);
                if (rememberedResultState == empty) {
                    rememberedResultState = X.p_2.w(null);
                    composer.k0(rememberedResultState);
                }
                X.Y_2 resultState = (X.Y_2) rememberedResultState;
                Object rememberedBusyState = A.t_2.h(1849434622, composer, false);
                if (rememberedBusyState == empty) {
                    rememberedBusyState = X.p_2.w(Boolean.FALSE);
                    composer.k0(rememberedBusyState);
                }
                X.Y_2 busyState = (X.Y_2) rememberedBusyState;
                composer.p(false);
                Object rememberedScope = composer.P();
                if (rememberedScope == empty) {
                    rememberedScope = X.p_2.o(composer);
                    composer.k0(rememberedScope);
                }
                CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
                x.w_2 baseModifier = x.p0_2.a;
                composer.a0(5004770);
                boolean resourcesChanged = composer.h(resources);
                Object rememberedSemantics = composer.P();
                if (resourcesChanged || rememberedSemantics == empty) {
                    rememberedSemantics = new StringResourceSemanticsSetter(resources, 15);
                    composer.k0(rememberedSemantics);
                }
                Function1 semantics = (Function1) rememberedSemantics;
                composer.p(false);
                n0.q_2 columnModifier = V0.q_2.b(baseModifier, false, semantics);
                x.c_2 arrangement = x.g_2.c;
                n0.g_2 alignment = n0.b_2.p;
                x.r_2 measurePolicy = x.p_2.a(arrangement, alignment, composer, 0);
                int compositeKeyHash = Long.hashCode(composer.T);
                X.m0_2 localMap = composer.l();
                n0.q_2 materializedModifier = n0.a_2.c(composer, columnModifier);
                N0.f_2 constructor = N0.g_2.b;
                composer.d0();
                if (composer.S_3) {
                    composer.k(constructor);
                } else {
                    composer.n0();
                }
                N0.e_2 setMeasurePolicy = N0.g_2.f;
                X.p_2.D(composer, measurePolicy, setMeasurePolicy);
                N0.e_2 setLocalMap = N0.g_2.e;
                X.p_2.D(composer, localMap, setLocalMap);
                Integer keyHash = compositeKeyHash;
                N0.e_2 setCompositeKeyHash = N0.g_2.g;
                X.p_2.D(composer, keyHash, setCompositeKeyHash);
                N0.d_2 initializer = N0.g_2.h;
                X.p_2.z(composer, initializer);
                N0.e_2 setModifier = N0.g_2.d;
                X.p_2.D(composer, materializedModifier, setModifier);
                x.r_2 innerMeasurePolicy = x.p_2.a(x.g_2.h(8), alignment, composer, 6);
                int innerKeyHash = Long.hashCode(composer.T);
                X.m0_2 innerLocalMap = composer.l();
                n0.n_2 modifierCompanion = n0.n_2.d;
                n0.q_2 innerModifier = n0.a_2.c(composer, modifierCompanion);
                composer.d0();
                if (composer.S_3) {
                    composer.k(constructor);
                } else {
                    composer.n0();
                }
                X.p_2.D(composer, innerMeasurePolicy, setMeasurePolicy);
                X.p_2.D(composer, innerLocalMap, setLocalMap);
                t.f_2.c(innerKeyHash, composer, setCompositeKeyHash, composer, initializer);
                X.p_2.D(composer, innerModifier, setModifier);
                String title = resources.getString(2131361792);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String backLabel = resources.getString(2131361832);
                Intrinsics.checkNotNullExpressionValue(backLabel, "getString(...)");
                // onBack sits in slot two of both this method and ScaffoldContent, so 0x70 passes
                // its bits through unshifted.
                AppScaffold.ScaffoldContent(title, onBack, backLabel, false, composer, dirty & 0x70, 8);
                String heading = resources.getString(2131361815);
                Intrinsics.checkNotNullExpressionValue(heading, "getString(...)");
                X.X0_2 typographyKey = U.p3.a;
                U.Z2.b(heading, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer.j(typographyKey)).h, composer, 0, 0, 131070);
                String companyText = resources.getString(2131361822, "Example Corp");
                Intrinsics.checkNotNullExpressionValue(companyText, "getString(...)");
                U.Z2.b(companyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                composer.a0(-892814562);
                composer.p(false);
                String versionText = resources.getString(2131362108, appInfo.versionName, Long.valueOf(appInfo.versionCode));
                Intrinsics.checkNotNullExpressionValue(versionText, "getString(...)");
                n0.q_2 paddedModifier = x.p0_2.f(baseModifier, 48, 0.0F, 2);
                composer.a0(5004770);
                Object rememberedClick = composer.P();
                if (rememberedClick == empty) {
                    rememberedClick = new SelectorAction(17, clickCounter);
                    composer.k0(rememberedClick);
                }
                Function0 onVersionClick = (Function0) rememberedClick;
                composer.p(false);
                n0.q_2 clickableModifier = q.y_2.h(paddedModifier, false, null, null, onVersionClick, 14);
                composer.a0(5004770);
                boolean resourcesChanged2 = composer.h(resources);
                Object rememberedVersionSemantics = composer.P();
                if (resourcesChanged2 || rememberedVersionSemantics == empty) {
                    rememberedVersionSemantics = new StringResourceSemanticsSetter(resources, 16);
                    composer.k0(rememberedVersionSemantics);
                }
                Function1 versionSemantics = (Function1) rememberedVersionSemantics;
                composer.p(false);
                U.Z2.b(versionText, V0.q_2.b(clickableModifier, false, versionSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                composer.a0(-892796346);
                int count = clickCounter.g();
                // The countdown hint shows from the fourth tap up to the sixth. Remaining taps are
                // 7 - count, e.g. count 4 gives 3 and count 6 gives 1. The plural form is chosen
                // from that same number.
                if (4 <= count && count < 7) {
                    String quantityString = resources.getQuantityString(2131296257, 7 - clickCounter.g(), Integer.valueOf(7 - clickCounter.g()));
                    Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                    composer.a0(1849434622);
                    Object rememberedHintSemantics = composer.P();
                    if (rememberedHintSemantics == empty) {
                        rememberedHintSemantics = new FocusableModifierLambda(15);
                        composer.k0(rememberedHintSemantics);
                    }
                    Function1 hintSemantics = (Function1) rememberedHintSemantics;
                    composer.p(false);
                    U.Z2.b(quantityString, V0.q_2.b(modifierCompanion, false, hintSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                }
                composer.p(false);
                composer.a0(-892786546);
                // From the seventh tap on, the code entry replaces the hint; the two ranges never
                // overlap.
                if (clickCounter.g() >= 7) {
                    String code = (String) codeState.getValue();
                    // The field is disabled while a submission is in progress, so the code cannot
                    // change mid-request.
                    boolean fieldEnabled = !(Boolean) busyState.getValue();
                    E.y0_2 keyboardOptions = new E.y0_2(8, 123);
                    composer.a0(5004770);
                    boolean resourcesChanged3 = composer.h(resources);
                    Object rememberedFieldSemantics = composer.P();
                    if (resourcesChanged3 || rememberedFieldSemantics == empty) {
                        rememberedFieldSemantics = new StringResourceSemanticsSetter(resources, 17);
                        composer.k0(rememberedFieldSemantics);
                    }
                    Function1 fieldSemantics = (Function1) rememberedFieldSemantics;
                    composer.p(false);
                    n0.q_2 fieldModifier = V0.q_2.b(baseModifier, false, fieldSemantics);
                    composer.a0(-1633490746);
                    Object rememberedValidator = composer.P();
                    if (rememberedValidator == empty) {
                        rememberedValidator = new TextInputValidator(codeState, resultState, 3);
                        composer.k0(rememberedValidator);
                    }
                    Function1 onValueChange = (Function1) rememberedValidator;
                    composer.p(false);
                    U.I1_2.a(code, onValueChange, fieldModifier, fieldEnabled, false, null, h0.k_2.d(1272915227, new ResourceLabel(resources, 15), composer), null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer, 1572912, 12779520, 8224688);
                    // Submit needs the code to be exactly 12 characters and no request in flight.
                    // Both states are re-read on every pass.
                    boolean submitEnabled = !(Boolean) busyState.getValue() && ((String) codeState.getValue()).length() == 12;
                    composer.a0(-1224400529);
                    boolean submitChanged = composer.h(coroutineScope) | composer.h(onAction);
                    Object rememberedSubmit = composer.P();
                    if (submitChanged || rememberedSubmit == empty) {
                        // The submit action is rebuilt when the scope or onAction changes, so it
                        // never calls a previous onAction.
                        rememberedSubmit = new ServiceCodeSubmitAction(coroutineScope, codeState, busyState, onAction, resultState);
                        composer.k0(rememberedSubmit);
                    }
                    Function0 onSubmit = (Function0) rememberedSubmit;
                    composer.p(false);
                    U.n_2.b(onSubmit, baseModifier, submitEnabled, null, null, null, null, null, h0.k_2.d(-2057152251, new ResourceSubtitle(resources, 4), composer), composer, 805306416, 504);
                    ServiceCodeResult serviceCodeResult = (ServiceCodeResult) resultState.getValue();
                    // A null result means nothing to show yet, and the line is omitted entirely.
                    if (serviceCodeResult != null) {
                        String text = CallHelpers.getText(serviceCodeResult.messageKey);
                        composer.a0(1849434622);
                        Object rememberedResultSemantics = composer.P();
                        if (rememberedResultSemantics == empty) {
                            rememberedResultSemantics = new FocusableModifierLambda(14);
                            composer.k0(rememberedResultSemantics);
                        }
                        Function1 resultSemantics = (Function1) rememberedResultSemantics;
                        composer.p(false);
                        U.Z2.b(text, V0.q_2.b(modifierCompanion, false, resultSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                    }
                }
                composer.p(false);
                // onContact's bits live in slot three (bits 7-9); shifting right by 6 and masking
                // with 0xe moves them to slot one, where onContact is passed. Example: 256 >> 6 =
                // 4.
                U.n_2.k(onContact, baseModifier, false, null, null, null, null, h0.k_2.d(-1403616266, new ResourceSubtitle(resources, 2), composer), composer, dirty >> 6 & 0xe | 0x30000030, 508);
                String string7 = resources.getString(2131362112);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                U.Z2.b(string7, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                String string8 = resources.getString(2131362102);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                U.Z2.b(string8, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                String string9 = resources.getString(2131362092);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                U.Z2.b(string9, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer.j(typographyKey)).h, composer, 0, 0, 131070);
                String string10 = resources.getString(2131362043, Integer.valueOf(60), Integer.valueOf(25));
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                U.Z2.b(string10, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                String hashText = (String) hashState.getValue();
                // Null and empty hash texts are distinct cases, each replaced by its own string
                // resource. Only a non-empty value is shown verbatim.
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
                composer.a0(5004770);
                boolean resourcesChanged4 = composer.h(resources);
                Object rememberedHashSemantics = composer.P();
                if (resourcesChanged4 || rememberedHashSemantics == empty) {
                    rememberedHashSemantics = new StringResourceSemanticsSetter(resources, 11);
                    composer.k0(rememberedHashSemantics);
                }
                Function1 hashSemantics = (Function1) rememberedHashSemantics;
                composer.p(false);
                U.Z2.b(string11, V0.q_2.b(modifierCompanion, false, hashSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                String string12 = resources.getString(2131362083, appInfo.label);
                Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                U.Z2.b(string12, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                composer.a0(5004770);
                boolean resourcesChanged5 = composer.h(resources);
                Object rememberedPolicySemantics = composer.P();
                if (resourcesChanged5 || rememberedPolicySemantics == empty) {
                    rememberedPolicySemantics = new StringResourceSemanticsSetter(resources, 10);
                    composer.k0(rememberedPolicySemantics);
                }
                Function1 policySemantics = (Function1) rememberedPolicySemantics;
                composer.p(false);
                // onShowPrivacyPolicy is slot one here and the first argument there, so 0xe keeps
                // its bits in place.
                U.n_2.k(onShowPrivacyPolicy, V0.q_2.b(baseModifier, false, policySemantics), false, null, null, null, null, h0.k_2.d(1256801695, new ResourceSubtitle(resources, 3), composer), composer, dirty & 0xe | 0x30000000, 508);
                String string13 = resources.getString(2131361960);
                Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                U.Z2.b(string13, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((U.o3) composer.j(typographyKey)).h, composer, 0, 0, 131070);
                composer.a0(5004770);
                boolean resourcesChanged6 = composer.h(resources);
                Object rememberedFooterSemantics = composer.P();
                if (resourcesChanged6 || rememberedFooterSemantics == empty) {
                    rememberedFooterSemantics = new StringResourceSemanticsSetter(resources, 14);
                    composer.k0(rememberedFooterSemantics);
                }
                Function1 footerSemantics = (Function1) rememberedFooterSemantics;
                composer.p(false);
                U.Z2.b(pp, V0.q_2.b(modifierCompanion, false, footerSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
                composer.p(true);
                composer.p(true);
            } else {
                composer.V();
            }
            X.r0_2 scope = composer.t();
            if (scope != null) {
                // The captured value is the caller's changed, not dirty, together with the same
                // four callbacks.
                scope.d = new ChooserLambda(onShowPrivacyPolicy, onBack, onContact, onAction, changed, 3);
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    public static final void TermsScreen(final Function0 onBack, X.F_2 composer, final int changed) {
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.b0(-234407354);
        int dirty = changed | (composer.h(onBack) ? 4 : 2);
        // Mask 3 keeps bit 0 and onBack's slot. The body is skipped only when that slot reads 2
        // (unchanged), bit 0 is clear and composer.E() is true.
        if ((dirty & 3) != 2 || !composer.E()) {
            Resources resources = (Resources) composer.j(O0.H_2.c);
            composer.j(O0.H_2.b);
            String strPp = S.l0_2.Q(2131362019, composer);
            x.w_2 baseModifier = x.p0_2.a;
            composer.a0(5004770);
            boolean resourcesChanged = composer.h(resources);
            Object rememberedSemantics = composer.P();
            X.c_2 empty = X.j_2.a;
            if (resourcesChanged || rememberedSemantics == empty) {
                rememberedSemantics = new StringResourceSemanticsSetter(resources, 12);
                composer.k0(rememberedSemantics);
            }
            Function1 semantics = (Function1) rememberedSemantics;
            composer.p(false);
            n0.q_2 columnModifier = V0.q_2.b(baseModifier, false, semantics);
            x.c_2 arrangement = x.g_2.c;
            n0.g_2 alignment = n0.b_2.p;
            x.r_2 measurePolicy = x.p_2.a(arrangement, alignment, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            X.m0_2 localMap = composer.l();
            n0.q_2 materializedModifier = n0.a_2.c(composer, columnModifier);
            N0.f_2 constructor = N0.g_2.b;
            composer.d0();
            if (composer.S_3) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            N0.e_2 setMeasurePolicy = N0.g_2.f;
            X.p_2.D(composer, measurePolicy, setMeasurePolicy);
            N0.e_2 setLocalMap = N0.g_2.e;
            X.p_2.D(composer, localMap, setLocalMap);
            Integer keyHash = compositeKeyHash;
            N0.e_2 setCompositeKeyHash = N0.g_2.g;
            X.p_2.D(composer, keyHash, setCompositeKeyHash);
            N0.d_2 initializer = N0.g_2.h;
            X.p_2.z(composer, initializer);
            N0.e_2 setModifier = N0.g_2.d;
            X.p_2.D(composer, materializedModifier, setModifier);
            x.r_2 innerMeasurePolicy = x.p_2.a(x.g_2.h(8), alignment, composer, 6);
            int innerKeyHash = Long.hashCode(composer.T);
            X.m0_2 innerLocalMap = composer.l();
            n0.n_2 modifierCompanion = n0.n_2.d;
            n0.q_2 innerModifier = n0.a_2.c(composer, modifierCompanion);
            composer.d0();
            if (composer.S_3) {
                composer.k(constructor);
            } else {
                composer.n0();
            }
            X.p_2.D(composer, innerMeasurePolicy, setMeasurePolicy);
            X.p_2.D(composer, innerLocalMap, setLocalMap);
            t.f_2.c(innerKeyHash, composer, setCompositeKeyHash, composer, initializer);
            X.p_2.D(composer, innerModifier, setModifier);
            String title = resources.getString(2131362016);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String backLabel = resources.getString(2131361837);
            Intrinsics.checkNotNullExpressionValue(backLabel, "getString(...)");
            // Here onBack is slot one (bits 1-3) but is ScaffoldContent's second argument, so it
            // is shifted up one slot. Example: 4 << 3 = 32.
            AppScaffold.ScaffoldContent(title, onBack, backLabel, false, composer, dirty << 3 & 0x70, 8);
            String companyText = resources.getString(2131361816, "Example Corp");
            Intrinsics.checkNotNullExpressionValue(companyText, "getString(...)");
            U.Z2.b(companyText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            composer.a0(5004770);
            boolean resourcesChanged2 = composer.h(resources);
            Object rememberedTextSemantics = composer.P();
            if (resourcesChanged2 || rememberedTextSemantics == empty) {
                rememberedTextSemantics = new StringResourceSemanticsSetter(resources, 13);
                composer.k0(rememberedTextSemantics);
            }
            Function1 textSemantics = (Function1) rememberedTextSemantics;
            composer.p(false);
            U.Z2.b(strPp, V0.q_2.b(modifierCompanion, false, textSemantics), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140);
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        X.r0_2 scope = composer.t();
        if (scope != null) {
            // As in AboutScreen, the original changed is captured with onBack.
            scope.d = new SwitchableAction(changed, 1, onBack);
        }
    }

    // Hex-encoded SHA-256 digest of the file's contents
    public static final String computeFileSha256(File file) throws IOException, NoSuchAlgorithmException {
        // An empty file reads nothing and yields the digest of zero bytes; a missing file fails in
        // the FileInputStream constructor, before anything needs closing.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream, 8192);
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // read returns -1 only at end of stream. With a non-empty buffer it never returns
                // 0, so the loop always advances.
                if (read < 0) {
                    break;
                }
                // Only the first read bytes of the buffer are fed, because the last chunk is
                // usually shorter than 8192.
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
        // The stream is closed here only on the success path, before the digest is finished.
        bufferedInputStream.close();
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
            // Same byte formatting as the signer fingerprints: two lowercase hex digits per byte,
            // negatives as unsigned.
            sb.append((CharSequence) String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    // Lets checked exceptions pass through without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
