/*
 * Holds one immutable snapshot of a SIP calling screen. It covers the account form and its
 * revision counters, the primary and extra account registrations, network and battery flags, the
 * active and waiting calls, transfer state, history, call blocking, settings and per-account
 * recording access. A defaulting constructor builds a starting state from two bit masks, and the
 * static copy builds a changed state from an existing one, again steered by two masks, so updates
 * produce a new object instead of writing fields. The derived views only read fields:
 * getAccountConfigs puts the primary registration before the extra ones, getRegistrationSummary
 * counts which call-receiving accounts are registered and picks an effective status, and
 * isRecordingAvailable and isRecordingValidFor decide recording access. equals, hashCode and
 * toString cover every field, so a new field must be added to them as well as to both constructors
 * and copy.
 */
package app.call;

import app.coroutine.ColumnLayoutHelper;
import kotlin.jvm.internal.Intrinsics;
import recording.KeystoreAesCipher;
import recording.RecordingValidator;
import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * All fields are public and final and no method writes to them; a changed state comes from copy as
 * a new instance. Lists, sets and maps are stored by reference as passed in, so a caller that
 * later changes one of them changes what this state holds.
 */
public final class ProductSipUiState {
    /**
     * Account ids with recording unlocked; isRecordingValidFor requires membership, while
     * isRecordingAvailable only checks whether the set is empty.
     */
    public final Set recordingUnlockedAccounts;
    /**
     * Per account id, a validity value read as a String and passed with a time to
     * RecordingValidator.isBeforeDate.
     */
    public final Map recordingValidUntilByAccount;
    /**
     * ORed with a non-empty unlocked set in isRecordingAvailable, so it keeps recording available
     * even when no account is unlocked.
     */
    public final boolean recordingEverAvailable;
    /**
     * Stored, compared and printed, but isRecordingValidFor takes its time as an argument and does
     * not read this field.
     */
    public final long recordingNowEpochMs;
    /**
     * Gates the primary entry of getAccountConfigs: while this is false, a set primaryAccountId is
     * ignored there.
     */
    public final boolean accountSaved;
    public final String accountLogin;
    public final String accountServer;
    public final String accountPort;
    /**
     * The revision counters take part in equals and hashCode, so bumping one alone makes the new
     * state unequal to the old one even when the form text is unchanged.
     */
    public final long accountSaveRevision;
    public final long accountInputClearRevision;
    public final long accountDeleteRevision;
    public final boolean accountOperationInProgress;
    public final boolean accountDeletionPending;
    public final ColleagueDiscoveryState colleagues;
    public final boolean numberCheckInProgress;
    /**
     * Both check results start as NumberCheckState.NONE in the defaulting constructor, and copy
     * rejects null for either.
     */
    public final NumberCheckState extensionCheckResult;
    public final NumberCheckState numberCheckResult;
    public final String numberCheckAccountId;
    public final String numberCheckNumber;
    public final String accountMessage;
    public final ResultKind accountMessageKind;
    public final Integer accountUnregisterCode;
    /**
     * Runtime status of the primary account; getRegistrationSummary treats only REGISTERED as
     * registered, and getAccountConfigs copies it into the primary entry.
     */
    public final RegistrationStatus registrationStatus;
    public final Integer registrationCode;
    /**
     * Used for the primary entry of getAccountConfigs and as the fallback account in
     * isRecordingValidFor; null means neither applies.
     */
    public final String primaryAccountId;
    /**
     * Adds one to the receiving total in getRegistrationSummary and is copied into the primary
     * entry of getAccountConfigs.
     */
    public final boolean primaryReceivesCalls;
    /**
     * Elements are cast to ProductAccountRegistration when counted, and their receivesCalls and
     * status fields drive the summary.
     */
    public final List extraAccountRegistrations;
    /**
     * Its hasMultipleAccounts decides whether isRecordingValidFor may fall back to the primary
     * account.
     */
    public final CallAccounts callAccounts;
    public final List accountList;
    public final String savedAccountId;
    public final List registrationEvents;
    public final boolean callsAllowed;
    public final boolean networkAvailable;
    public final boolean internetValidated;
    public final boolean batteryOptimizationIgnored;
    /**
     * The current and waiting calls are nullable and start as null in the defaulting constructor.
     */
    public final CallUiState call;
    public final CallUiState waitingCall;
    public final boolean waitingAnswerInProgress;
    public final String lastCallMessage;
    public final NotificationCategory lastCallMessageKind;
    public final BlindTransferState blindTransfer;
    public final AttendedTransferState attendedTransfer;
    /**
     * Both transfer flags start true in the defaulting constructor unless bits 1024 and 2048 of
     * mask2 are set.
     */
    public final boolean transferEnabled;
    public final boolean consultedTransferEnabled;
    public final List history;
    public final CallBlocking callBlocking;
    public final ProductSettings settings;
    /**
     * Both transfer identities are nullable, start null, and are compared null-safely in equals.
     */
    public final TransferResultIdentity dismissedTransferResult;
    public final TransferOperationIdentity latestTransferOperation;

    /**
     * Stores every argument as given. Only ten reference arguments are null-checked here, and
     * checkNotNullParameter throws naming the failing parameter. Others such as colleagues or
     * registrationStatus are checked only on the copy path, while hashCode and
     * getRegistrationSummary use several of them directly, so callers must pass them non-null too.
     */
    public ProductSipUiState(Set recordingUnlockedAccounts, Map recordingValidUntilByAccount, boolean recordingEverAvailable, long recordingNowEpochMs, boolean accountSaved, String accountLogin, String accountServer, String accountPort, long accountSaveRevision, long accountInputClearRevision, long accountDeleteRevision, boolean accountOperationInProgress, boolean accountDeletionPending, ColleagueDiscoveryState colleagues, boolean numberCheckInProgress, NumberCheckState extensionCheckResult, NumberCheckState numberCheckResult, String numberCheckAccountId, String numberCheckNumber, String accountMessage, ResultKind accountMessageKind, Integer accountUnregisterCode, RegistrationStatus registrationStatus, Integer registrationCode, String primaryAccountId, boolean primaryReceivesCalls, List extraAccountRegistrations, CallAccounts callAccounts, List accountList, String savedAccountId, List registrationEvents, boolean callsAllowed, boolean networkAvailable, boolean internetValidated, boolean batteryOptimizationIgnored, CallUiState call, CallUiState waitingCall, boolean waitingAnswerInProgress, String lastCallMessage, NotificationCategory lastCallMessageKind, BlindTransferState blindTransfer, AttendedTransferState attendedTransfer, boolean transferEnabled, boolean consultedTransferEnabled, List history, CallBlocking callBlocking, ProductSettings settings, TransferResultIdentity dismissedTransferResult, TransferOperationIdentity latestTransferOperation) {
        Intrinsics.checkNotNullParameter(recordingUnlockedAccounts, "recordingUnlockedAccounts");
        Intrinsics.checkNotNullParameter(recordingValidUntilByAccount, "recordingValidUntilByAccount");
        Intrinsics.checkNotNullParameter(accountLogin, "accountLogin");
        Intrinsics.checkNotNullParameter(accountServer, "accountServer");
        Intrinsics.checkNotNullParameter(accountPort, "accountPort");
        Intrinsics.checkNotNullParameter(accountMessageKind, "accountMessageKind");
        Intrinsics.checkNotNullParameter(callAccounts, "callAccounts");
        Intrinsics.checkNotNullParameter(accountList, "accountList");
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(callBlocking, "callBlocking");
        this.recordingUnlockedAccounts = recordingUnlockedAccounts;
        this.recordingValidUntilByAccount = recordingValidUntilByAccount;
        this.recordingEverAvailable = recordingEverAvailable;
        this.recordingNowEpochMs = recordingNowEpochMs;
        this.accountSaved = accountSaved;
        this.accountLogin = accountLogin;
        this.accountServer = accountServer;
        this.accountPort = accountPort;
        this.accountSaveRevision = accountSaveRevision;
        this.accountInputClearRevision = accountInputClearRevision;
        this.accountDeleteRevision = accountDeleteRevision;
        this.accountOperationInProgress = accountOperationInProgress;
        this.accountDeletionPending = accountDeletionPending;
        this.colleagues = colleagues;
        this.numberCheckInProgress = numberCheckInProgress;
        this.extensionCheckResult = extensionCheckResult;
        this.numberCheckResult = numberCheckResult;
        this.numberCheckAccountId = numberCheckAccountId;
        this.numberCheckNumber = numberCheckNumber;
        this.accountMessage = accountMessage;
        this.accountMessageKind = accountMessageKind;
        this.accountUnregisterCode = accountUnregisterCode;
        this.registrationStatus = registrationStatus;
        this.registrationCode = registrationCode;
        this.primaryAccountId = primaryAccountId;
        this.primaryReceivesCalls = primaryReceivesCalls;
        this.extraAccountRegistrations = extraAccountRegistrations;
        this.callAccounts = callAccounts;
        this.accountList = accountList;
        this.savedAccountId = savedAccountId;
        this.registrationEvents = registrationEvents;
        this.callsAllowed = callsAllowed;
        this.networkAvailable = networkAvailable;
        this.internetValidated = internetValidated;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.call = call;
        this.waitingCall = waitingCall;
        this.waitingAnswerInProgress = waitingAnswerInProgress;
        this.lastCallMessage = lastCallMessage;
        this.lastCallMessageKind = lastCallMessageKind;
        this.blindTransfer = blindTransfer;
        this.attendedTransfer = attendedTransfer;
        this.transferEnabled = transferEnabled;
        this.consultedTransferEnabled = consultedTransferEnabled;
        this.history = history;
        this.callBlocking = callBlocking;
        this.settings = settings;
        this.dismissedTransferResult = dismissedTransferResult;
        this.latestTransferOperation = latestTransferOperation;
    }

    // Set bits in mask and mask2 replace the matching arguments with their defaults.
    public ProductSipUiState(Set recordingUnlockedAccounts, Map recordingValidUntilByAccount, boolean recordingEverAvailable, long recordingNowEpochMs, boolean accountSaved, String accountLogin, String accountServer, String accountPort, long accountSaveRevision, long accountInputClearRevision, long accountDeleteRevision, boolean accountDeletionPending, String accountMessage, Integer accountUnregisterCode, String primaryAccountId, boolean primaryReceivesCalls, CallAccounts callAccounts, List accountList, boolean networkAvailable, boolean internetValidated, boolean batteryOptimizationIgnored, List history, CallBlocking callBlocking, ProductSettings settings, int mask, int mask2) {
        // Bits of mask: 1 empty set, 2 empty map, 32 and 64 empty strings, 128 port "5060", 256,
        // 512 and 1024 zero revisions, 524288 null message, 1048576 GENERAL kind (clear gives
        // OPERATION_SUCCESS), 16777216 null primary id, 33554432 receives calls, 134217728 fresh
        // CallAccounts, 268435456 empty account list. Bits of mask2: 2 validated, 4 not ignored,
        // 4096 empty history, and 1024 or 2048 turn the transfer flags off. Fields without a
        // parameter start idle: no calls, UNREGISTERED, NONE checks, empty colleague discovery.
        // For example mask 96 blanks login and server and keeps the other arguments.
        this((mask & 1) != 0 ? SetsKt.emptySet() : recordingUnlockedAccounts, (mask & 2) != 0 ? MapsKt.emptyMap() : recordingValidUntilByAccount, recordingEverAvailable, recordingNowEpochMs, accountSaved, (mask & 32) != 0 ? "" : accountLogin, (mask & 64) != 0 ? "" : accountServer, (mask & 128) != 0 ? "5060" : accountPort, (mask & 256) != 0 ? 0L : accountSaveRevision, (mask & 512) != 0 ? 0L : accountInputClearRevision, (mask & 1024) != 0 ? 0L : accountDeleteRevision, false, accountDeletionPending, new ColleagueDiscoveryState(CollectionsKt.emptyList(), false, false, false, false, false, null, false), false, NumberCheckState.NONE, NumberCheckState.NONE, null, null, (mask & 524288) != 0 ? null : accountMessage, (mask & 1048576) != 0 ? ResultKind.GENERAL : ResultKind.OPERATION_SUCCESS, accountUnregisterCode, RegistrationStatus.UNREGISTERED, null, (mask & 16777216) != 0 ? null : primaryAccountId, (mask & 33554432) != 0 ? true : primaryReceivesCalls, CollectionsKt.emptyList(), (mask & 134217728) != 0 ? new CallAccounts() : callAccounts, (mask & 268435456) != 0 ? CollectionsKt.emptyList() : accountList, null, CollectionsKt.emptyList(), false, networkAvailable, (mask2 & 2) != 0 ? true : internetValidated, (mask2 & 4) != 0 ? false : batteryOptimizationIgnored, null, null, false, null, NotificationCategory.GENERAL, null, null, (mask2 & 1024) == 0, (mask2 & 2048) == 0, (mask2 & 4096) != 0 ? CollectionsKt.emptyList() : history, callBlocking, settings, null, null);
    }

    // Set bits in mask and mask2 keep the value of source instead of the argument.
    public static ProductSipUiState copy(ProductSipUiState source, Set recordingUnlockedAccounts, Map recordingValidUntilByAccount, boolean recordingEverAvailable, long recordingNowEpochMs, boolean accountSaved, String accountLogin, String accountServer, String accountPort, long accountSaveRevision, long accountInputClearRevision, boolean accountOperationInProgress, ColleagueDiscoveryState colleagues, boolean numberCheckInProgress, NumberCheckState extensionCheckResult, NumberCheckState numberCheckResult, String numberCheckAccountId, String numberCheckNumber, String accountMessage, ResultKind accountMessageKind, Integer accountUnregisterCode, RegistrationStatus registrationStatus, Integer registrationCode, String primaryAccountId, boolean primaryReceivesCalls, List extraAccountRegistrations, CallAccounts callAccounts, ArrayList accountList, String savedAccountId, List registrationEvents, boolean callsAllowed, boolean networkAvailable, boolean internetValidated, boolean batteryOptimizationIgnored, CallUiState call, CallUiState waitingCall, boolean waitingAnswerInProgress, String lastCallMessage, NotificationCategory lastCallMessageKind, BlindTransferState blindTransfer, AttendedTransferState attendedTransfer, List history, CallBlocking callBlocking, ProductSettings settings, TransferResultIdentity dismissedTransferResult, TransferOperationIdentity latestTransferOperation, int mask, int mask2) {
        // mask covers the first 32 fields in declaration order, one bit each, ending with
        // Integer.MIN_VALUE for callsAllowed; mask2 continues from networkAvailable. For example
        // mask2 = 8 | 16 keeps the current and waiting calls of source while every other mask2
        // field takes its argument.
        Set newRecordingUnlockedAccounts = (mask & 1) != 0 ? source.recordingUnlockedAccounts : recordingUnlockedAccounts;
        Map newRecordingValidUntilByAccount = (mask & 2) != 0 ? source.recordingValidUntilByAccount : recordingValidUntilByAccount;
        boolean newRecordingEverAvailable = (mask & 4) != 0 ? source.recordingEverAvailable : recordingEverAvailable;
        long newRecordingNowEpochMs = (mask & 8) != 0 ? source.recordingNowEpochMs : recordingNowEpochMs;
        boolean newAccountSaved = (mask & 16) != 0 ? source.accountSaved : accountSaved;
        String newAccountLogin = (mask & 32) != 0 ? source.accountLogin : accountLogin;
        String newAccountServer = (mask & 64) != 0 ? source.accountServer : accountServer;
        String newAccountPort = (mask & 128) != 0 ? source.accountPort : accountPort;
        long newAccountSaveRevision = (mask & 256) != 0 ? source.accountSaveRevision : accountSaveRevision;
        long newAccountInputClearRevision = (mask & 512) != 0 ? source.accountInputClearRevision : accountInputClearRevision;
        // No bit is read for the delete revision: it always comes from source, so copy cannot
        // change it and only the constructors set it.
        long newAccountDeleteRevision = source.accountDeleteRevision;
        boolean newAccountOperationInProgress = (mask & 2048) != 0 ? source.accountOperationInProgress : accountOperationInProgress;
        boolean newAccountDeletionPending = (mask & 4096) != 0 ? source.accountDeletionPending : true;
        ColleagueDiscoveryState newColleagues = (mask & 8192) != 0 ? source.colleagues : colleagues;
        boolean newNumberCheckInProgress = (mask & 16384) != 0 ? source.numberCheckInProgress : numberCheckInProgress;
        NumberCheckState newExtensionCheckResult = (mask & 32768) != 0 ? source.extensionCheckResult : extensionCheckResult;
        NumberCheckState newNumberCheckResult = (mask & 65536) != 0 ? source.numberCheckResult : numberCheckResult;
        String newNumberCheckAccountId = (mask & 131072) != 0 ? source.numberCheckAccountId : numberCheckAccountId;
        String newNumberCheckNumber = (mask & 262144) != 0 ? source.numberCheckNumber : numberCheckNumber;
        String newAccountMessage = (mask & 524288) != 0 ? source.accountMessage : accountMessage;
        ResultKind newAccountMessageKind = (mask & 1048576) != 0 ? source.accountMessageKind : accountMessageKind;
        Integer newAccountUnregisterCode = (mask & 2097152) != 0 ? source.accountUnregisterCode : accountUnregisterCode;
        RegistrationStatus newRegistrationStatus = (mask & 4194304) != 0 ? source.registrationStatus : registrationStatus;
        Integer newRegistrationCode = (mask & 8388608) != 0 ? source.registrationCode : registrationCode;
        String newPrimaryAccountId = (mask & 16777216) != 0 ? source.primaryAccountId : primaryAccountId;
        boolean newPrimaryReceivesCalls = (mask & 33554432) != 0 ? source.primaryReceivesCalls : primaryReceivesCalls;
        List newExtraAccountRegistrations = (mask & 67108864) != 0 ? source.extraAccountRegistrations : extraAccountRegistrations;
        CallAccounts newCallAccounts = (mask & 134217728) != 0 ? source.callAccounts : callAccounts;
        List newAccountList = (mask & 268435456) != 0 ? source.accountList : accountList;
        String newSavedAccountId = (mask & 536870912) != 0 ? source.savedAccountId : savedAccountId;
        List newRegistrationEvents = (mask & 1073741824) != 0 ? source.registrationEvents : registrationEvents;
        boolean newCallsAllowed = (mask & Integer.MIN_VALUE) != 0 ? source.callsAllowed : callsAllowed;
        boolean newNetworkAvailable = (mask2 & 1) != 0 ? source.networkAvailable : networkAvailable;
        boolean newInternetValidated = (mask2 & 2) != 0 ? source.internetValidated : internetValidated;
        boolean newBatteryOptimizationIgnored = (mask2 & 4) != 0 ? source.batteryOptimizationIgnored : batteryOptimizationIgnored;
        CallUiState newCall = (mask2 & 8) != 0 ? source.call : call;
        CallUiState newWaitingCall = (mask2 & 16) != 0 ? source.waitingCall : waitingCall;
        boolean newWaitingAnswerInProgress = (mask2 & 32) != 0 ? source.waitingAnswerInProgress : waitingAnswerInProgress;
        String newLastCallMessage = (mask2 & 64) != 0 ? source.lastCallMessage : lastCallMessage;
        NotificationCategory newLastCallMessageKind = (mask2 & 128) != 0 ? source.lastCallMessageKind : lastCallMessageKind;
        BlindTransferState newBlindTransfer = (mask2 & 256) != 0 ? source.blindTransfer : blindTransfer;
        AttendedTransferState newAttendedTransfer = (mask2 & 512) != 0 ? source.attendedTransfer : attendedTransfer;
        // Both transfer flags are taken from source with no bit or argument, so the values chosen
        // at construction carry through every copy.
        boolean newTransferEnabled = source.transferEnabled;
        boolean newConsultedTransferEnabled = source.consultedTransferEnabled;
        List newHistory = (mask2 & 4096) != 0 ? source.history : history;
        CallBlocking newCallBlocking = (mask2 & 8192) != 0 ? source.callBlocking : callBlocking;
        ProductSettings newSettings = (mask2 & 16384) != 0 ? source.settings : settings;
        TransferResultIdentity newDismissedTransferResult = (mask2 & 32768) != 0 ? source.dismissedTransferResult : dismissedTransferResult;
        TransferOperationIdentity newLatestTransferOperation = (mask2 & 65536) != 0 ? source.latestTransferOperation : latestTransferOperation;
        // Nulls are checked only after choosing between source and argument, so a null argument is
        // harmless when its bit makes source win; these eighteen checks cover more fields than the
        // main constructor checks.
        Intrinsics.checkNotNullParameter(newRecordingUnlockedAccounts, "recordingUnlockedAccounts");
        Intrinsics.checkNotNullParameter(newRecordingValidUntilByAccount, "recordingValidUntilByAccount");
        Intrinsics.checkNotNullParameter(newAccountLogin, "accountLogin");
        Intrinsics.checkNotNullParameter(newAccountServer, "accountServer");
        Intrinsics.checkNotNullParameter(newAccountPort, "accountPort");
        Intrinsics.checkNotNullParameter(newColleagues, "colleagues");
        Intrinsics.checkNotNullParameter(newExtensionCheckResult, "extensionCheckResult");
        Intrinsics.checkNotNullParameter(newNumberCheckResult, "numberCheckResult");
        Intrinsics.checkNotNullParameter(newAccountMessageKind, "accountMessageKind");
        Intrinsics.checkNotNullParameter(newRegistrationStatus, "registrationStatus");
        Intrinsics.checkNotNullParameter(newExtraAccountRegistrations, "extraAccountRegistrations");
        Intrinsics.checkNotNullParameter(newCallAccounts, "callAccounts");
        Intrinsics.checkNotNullParameter(newAccountList, "accountList");
        Intrinsics.checkNotNullParameter(newRegistrationEvents, "registrationEvents");
        Intrinsics.checkNotNullParameter(newLastCallMessageKind, "lastCallMessageKind");
        Intrinsics.checkNotNullParameter(newHistory, "history");
        Intrinsics.checkNotNullParameter(newCallBlocking, "callBlocking");
        Intrinsics.checkNotNullParameter(newSettings, "settings");
        // Arguments follow field order exactly; swapping two neighbours of the same type, such as
        // the two NumberCheckState values, would still compile but mix them up.
        return new ProductSipUiState(newRecordingUnlockedAccounts, newRecordingValidUntilByAccount, newRecordingEverAvailable, newRecordingNowEpochMs, newAccountSaved, newAccountLogin, newAccountServer, newAccountPort, newAccountSaveRevision, newAccountInputClearRevision, newAccountDeleteRevision, newAccountOperationInProgress, newAccountDeletionPending, newColleagues, newNumberCheckInProgress, newExtensionCheckResult, newNumberCheckResult, newNumberCheckAccountId, newNumberCheckNumber, newAccountMessage, newAccountMessageKind, newAccountUnregisterCode, newRegistrationStatus, newRegistrationCode, newPrimaryAccountId, newPrimaryReceivesCalls, newExtraAccountRegistrations, newCallAccounts, newAccountList, newSavedAccountId, newRegistrationEvents, newCallsAllowed, newNetworkAvailable, newInternetValidated, newBatteryOptimizationIgnored, newCall, newWaitingCall, newWaitingAnswerInProgress, newLastCallMessage, newLastCallMessageKind, newBlindTransfer, newAttendedTransfer, newTransferEnabled, newConsultedTransferEnabled, newHistory, newCallBlocking, newSettings, newDismissedTransferResult, newLatestTransferOperation);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut; it also makes a state equal to itself without comparing fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ProductSipUiState)) {
            return false;
        }
        ProductSipUiState productSipUiState = (ProductSipUiState) other;
        // Enum fields are compared by identity and the rest through Intrinsics.areEqual, which
        // accepts null on either side; every field takes part, matching hashCode.
        return Intrinsics.areEqual(this.recordingUnlockedAccounts, productSipUiState.recordingUnlockedAccounts) && Intrinsics.areEqual(this.recordingValidUntilByAccount, productSipUiState.recordingValidUntilByAccount) && this.recordingEverAvailable == productSipUiState.recordingEverAvailable && this.recordingNowEpochMs == productSipUiState.recordingNowEpochMs && this.accountSaved == productSipUiState.accountSaved && Intrinsics.areEqual(this.accountLogin, productSipUiState.accountLogin) && Intrinsics.areEqual(this.accountServer, productSipUiState.accountServer) && Intrinsics.areEqual(this.accountPort, productSipUiState.accountPort) && this.accountSaveRevision == productSipUiState.accountSaveRevision && this.accountInputClearRevision == productSipUiState.accountInputClearRevision && this.accountDeleteRevision == productSipUiState.accountDeleteRevision && this.accountOperationInProgress == productSipUiState.accountOperationInProgress && this.accountDeletionPending == productSipUiState.accountDeletionPending && Intrinsics.areEqual(this.colleagues, productSipUiState.colleagues) && this.numberCheckInProgress == productSipUiState.numberCheckInProgress && this.extensionCheckResult == productSipUiState.extensionCheckResult && this.numberCheckResult == productSipUiState.numberCheckResult && Intrinsics.areEqual(this.numberCheckAccountId, productSipUiState.numberCheckAccountId) && Intrinsics.areEqual(this.numberCheckNumber, productSipUiState.numberCheckNumber) && Intrinsics.areEqual(this.accountMessage, productSipUiState.accountMessage) && this.accountMessageKind == productSipUiState.accountMessageKind && Intrinsics.areEqual(this.accountUnregisterCode, productSipUiState.accountUnregisterCode) && this.registrationStatus == productSipUiState.registrationStatus && Intrinsics.areEqual(this.registrationCode, productSipUiState.registrationCode) && Intrinsics.areEqual(this.primaryAccountId, productSipUiState.primaryAccountId) && this.primaryReceivesCalls == productSipUiState.primaryReceivesCalls && Intrinsics.areEqual(this.extraAccountRegistrations, productSipUiState.extraAccountRegistrations) && Intrinsics.areEqual(this.callAccounts, productSipUiState.callAccounts) && Intrinsics.areEqual(this.accountList, productSipUiState.accountList) && Intrinsics.areEqual(this.savedAccountId, productSipUiState.savedAccountId) && Intrinsics.areEqual(this.registrationEvents, productSipUiState.registrationEvents) && this.callsAllowed == productSipUiState.callsAllowed && this.networkAvailable == productSipUiState.networkAvailable && this.internetValidated == productSipUiState.internetValidated && this.batteryOptimizationIgnored == productSipUiState.batteryOptimizationIgnored && Intrinsics.areEqual(this.call, productSipUiState.call) && Intrinsics.areEqual(this.waitingCall, productSipUiState.waitingCall) && this.waitingAnswerInProgress == productSipUiState.waitingAnswerInProgress && Intrinsics.areEqual(this.lastCallMessage, productSipUiState.lastCallMessage) && this.lastCallMessageKind == productSipUiState.lastCallMessageKind && Intrinsics.areEqual(this.blindTransfer, productSipUiState.blindTransfer) && Intrinsics.areEqual(this.attendedTransfer, productSipUiState.attendedTransfer) && this.transferEnabled == productSipUiState.transferEnabled && this.consultedTransferEnabled == productSipUiState.consultedTransferEnabled && Intrinsics.areEqual(this.history, productSipUiState.history) && Intrinsics.areEqual(this.callBlocking, productSipUiState.callBlocking) && Intrinsics.areEqual(this.settings, productSipUiState.settings) && Intrinsics.areEqual(this.dismissedTransferResult, productSipUiState.dismissedTransferResult) && Intrinsics.areEqual(this.latestTransferOperation, productSipUiState.latestTransferOperation);
    }

    public final long getAccountDeleteRevision() {
        return this.accountDeleteRevision;
    }

    /**
     * Builds the registration list with the primary entry first, followed by
     * extraAccountRegistrations in their own order. Example: a primary id set, accountSaved true
     * and two extras give three entries; with accountSaved false the same state gives only the two
     * extras.
     */
    public final ArrayList getAccountConfigs() {
        ProductAccountRegistration primaryRegistration = null;
        String primaryId = this.primaryAccountId;
        if (primaryId != null) {
            // An unsaved form hides the primary id even when one is set, so no primary entry is
            // built.
            if (!this.accountSaved) {
                primaryId = null;
            }
            if (primaryId != null) {
                RegistrationStatus status = this.registrationStatus;
                Integer code = this.registrationCode;
                boolean receivesCalls = this.primaryReceivesCalls;
                // The primary entry takes its status and code from the top-level registration
                // fields, not from any extra entry; its second argument is the constant 1.
                primaryRegistration = new ProductAccountRegistration(primaryId, 1, receivesCalls, status, code);
            }
        }
        // Returns a newly built combined list cast to ArrayList; without a primary entry it holds
        // only the extras, and with no extras only the primary entry.
        return (ArrayList) CollectionsKt.plus(primaryRegistration != null ? CollectionsKt.listOf(primaryRegistration) : CollectionsKt.emptyList(), this.extraAccountRegistrations);
    }

    public final boolean isAccountSaved() {
        return this.accountSaved;
    }

    public final CallUiState getCall() {
        return this.call;
    }

    public final boolean isNumberCheckInProgress() {
        return this.numberCheckInProgress;
    }

    /**
     * The flag handed to resolvePolicy is true when recording was ever available or at least one
     * account is unlocked; its result is returned as is.
     */
    public final boolean isRecordingAvailable() {
        return KeystoreAesCipher.resolvePolicy(this.recordingEverAvailable || !this.recordingUnlockedAccounts.isEmpty());
    }

    public final List getRegistrationEvents() {
        return this.registrationEvents;
    }

    public final RegistrationStatus getRegistrationStatus() {
        return this.registrationStatus;
    }

    /**
     * Counts call-receiving accounts and how many of them are registered, then picks an effective
     * status that can differ from the primary's runtime status. The two checks fail fast if
     * registrationStatus or extraAccountRegistrations is null.
     */
    public final RegistrationSummary getRegistrationSummary() {
        RegistrationStatus runtimeStatus = this.registrationStatus;
        Intrinsics.checkNotNullParameter(runtimeStatus, "runtimeStatus");
        List extras = this.extraAccountRegistrations;
        Intrinsics.checkNotNullParameter(extras, "extras");
        RegistrationStatus registered = RegistrationStatus.REGISTERED;
        // Only REGISTERED counts as registered; REGISTERING and RECONNECTING count as not
        // registered here.
        boolean primaryRegistered = runtimeStatus == registered;
        // Extra accounts that receive calls only count while the primary account is registered.
        Collection receivingExtras;
        if (primaryRegistered) {
            ArrayList filtered = new ArrayList<>();
            receivingExtras = filtered;
            Iterator iterator = extras.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Each element is cast to ProductAccountRegistration, so an element of another
                // type throws ClassCastException.
                if (((ProductAccountRegistration) item).receivesCalls) {
                    filtered.add(item);
                }
            }
        } else {
            receivingExtras = CollectionsKt.emptyList();
        }
        // Unlike receivingExtras, this count looks at every extra whatever the primary status, so
        // receivingTotal is the same whether or not the primary is registered.
        int receivingExtraCount = 0;
        if (!extras.isEmpty()) {
            Iterator iterator = extras.iterator();
            while (iterator.hasNext()) {
                // The count is guarded against int overflow: wrapping below zero throws through
                // throwCountOverflow, and the throw after it is never reached.
                if (((ProductAccountRegistration) iterator.next()).receivesCalls && ++receivingExtraCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // The primary adds one to the receiving total only when it takes calls, and one to the
        // registered total only when it is also REGISTERED.
        int primaryReceiving = this.primaryReceivesCalls ? 1 : 0;
        int receivingTotal = receivingExtraCount + primaryReceiving;
        int primaryRegisteredCount = primaryReceiving != 0 && primaryRegistered ? 1 : 0;
        int registeredExtraCount = 0;
        // Extras reach the registered count only through receivingExtras, which is empty while the
        // primary is not registered, so registeredTotal is 0 then.
        if (!receivingExtras.isEmpty()) {
            Iterator iterator = receivingExtras.iterator();
            while (iterator.hasNext()) {
                if (((ProductAccountRegistration) iterator.next()).status == registered && ++registeredExtraCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int registeredTotal = primaryRegisteredCount + registeredExtraCount;
        RegistrationStatus effectiveStatus;
        // With the primary registered, registeredTotal can only be 0 if the primary takes no calls
        // and every receiving extra is unregistered. Example: primary REGISTERED without calls,
        // extras A REGISTERING and B ERROR, both receiving: receivingTotal 2 and registeredTotal
        // 0, so the status becomes ERROR and then REGISTERING because of A.
        if (primaryRegistered && receivingTotal != 0 && registeredTotal != receivingTotal && registeredTotal <= 0) {
            effectiveStatus = RegistrationStatus.ERROR;
            Iterator iterator = receivingExtras.iterator();
            // The first receiving extra still in REGISTERING or RECONNECTING turns ERROR into
            // REGISTERING, and the loop stops there.
            while (iterator.hasNext()) {
                RegistrationStatus extraStatus = ((ProductAccountRegistration) iterator.next()).status;
                if (extraStatus == RegistrationStatus.REGISTERING || extraStatus == RegistrationStatus.RECONNECTING) {
                    effectiveStatus = RegistrationStatus.REGISTERING;
                    break;
                }
            }
        } else {
            // In every other case, including an unregistered primary, the runtime status passes
            // through unchanged.
            effectiveStatus = runtimeStatus;
        }
        // The last argument is true when the primary is registered and some, but not all,
        // receiving accounts are registered. Example: primary REGISTERED and receiving, extras A
        // REGISTERED and B ERROR, both receiving: totals 3 and 2, the status stays REGISTERED and
        // this flag is true.
        return new RegistrationSummary(runtimeStatus, receivingTotal, registeredTotal, effectiveStatus, primaryRegistered && 1 <= registeredTotal && registeredTotal < receivingTotal);
    }

    public final ProductSettings getSettings() {
        return this.settings;
    }

    public final boolean isWaitingAnswerInProgress() {
        return this.waitingAnswerInProgress;
    }

    @Override
    public final int hashCode() {
        // Folds every field into one int with multiplier 31 in declaration order, counting null as
        // 0 for the guarded fields; it covers exactly the fields equals compares, so equal states
        // hash alike.
        int result = this.recordingUnlockedAccounts.hashCode() * 31;
        // The nested helper calls read inside out: the innermost adds recordingEverAvailable and
        // the outermost adds accountDeletionPending, each receiving the running value and 31 along
        // with its field.
        result = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashString(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashLong(ColumnLayoutHelper.hashBoolean((this.recordingValidUntilByAccount.hashCode() + result) * 31, 31, this.recordingEverAvailable), 31, this.recordingNowEpochMs), 31, this.accountSaved), 31, this.accountLogin), 31, this.accountServer), 31, this.accountPort), 31, this.accountSaveRevision), 31, this.accountInputClearRevision), 31, this.accountDeleteRevision), 31, this.accountOperationInProgress), 31, this.accountDeletionPending);
        // colleagues, both check results, accountMessageKind, registrationStatus,
        // extraAccountRegistrations, registrationEvents, lastCallMessageKind and settings are
        // hashed without a null guard, so they must be set.
        result = ColumnLayoutHelper.hashBoolean((this.colleagues.hashCode() + result) * 31, 31, this.numberCheckInProgress);
        result = (this.extensionCheckResult.hashCode() + result) * 31;
        result = (this.numberCheckResult.hashCode() + result) * 31;
        result = (result + (this.numberCheckAccountId == null ? 0 : this.numberCheckAccountId.hashCode())) * 31;
        result = (result + (this.numberCheckNumber == null ? 0 : this.numberCheckNumber.hashCode())) * 31;
        result = (result + (this.accountMessage == null ? 0 : this.accountMessage.hashCode())) * 31;
        result = (this.accountMessageKind.hashCode() + result) * 31;
        result = (result + (this.accountUnregisterCode == null ? 0 : this.accountUnregisterCode.hashCode())) * 31;
        result = (this.registrationStatus.hashCode() + result) * 31;
        result = (result + (this.registrationCode == null ? 0 : this.registrationCode.hashCode())) * 31;
        result = ColumnLayoutHelper.hashBoolean((result + (this.primaryAccountId == null ? 0 : this.primaryAccountId.hashCode())) * 31, 31, this.primaryReceivesCalls);
        result = (this.extraAccountRegistrations.hashCode() + result) * 31;
        result = (this.callAccounts.hashCode() + result) * 31;
        result = (this.accountList.hashCode() + result) * 31;
        result = (result + (this.savedAccountId == null ? 0 : this.savedAccountId.hashCode())) * 31;
        result = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((this.registrationEvents.hashCode() + result) * 31, 31, this.callsAllowed), 31, this.networkAvailable), 31, this.internetValidated), 31, this.batteryOptimizationIgnored);
        result = (result + (this.call == null ? 0 : this.call.hashCode())) * 31;
        result = ColumnLayoutHelper.hashBoolean((result + (this.waitingCall == null ? 0 : this.waitingCall.hashCode())) * 31, 31, this.waitingAnswerInProgress);
        result = (result + (this.lastCallMessage == null ? 0 : this.lastCallMessage.hashCode())) * 31;
        result = (this.lastCallMessageKind.hashCode() + result) * 31;
        result = (result + (this.blindTransfer == null ? 0 : this.blindTransfer.hashCode())) * 31;
        result = ColumnLayoutHelper.hashBoolean(ColumnLayoutHelper.hashBoolean((result + (this.attendedTransfer == null ? 0 : this.attendedTransfer.hashCode())) * 31, 31, this.transferEnabled), 31, this.consultedTransferEnabled);
        result = (this.history.hashCode() + result) * 31;
        result = (this.callBlocking.hashCode() + result) * 31;
        result = (this.settings.hashCode() + result) * 31;
        result = (result + (this.dismissedTransferResult == null ? 0 : this.dismissedTransferResult.hashCode())) * 31;
        // The last field is added without a final multiplication by 31.
        return result + (this.latestTransferOperation != null ? this.latestTransferOperation.hashCode() : 0);
    }

    /**
     * Decides whether recording is allowed at nowEpochMs for the account named by remoteUser,
     * falling back to the primary account when remoteUser is null and only one account exists.
     * Example: remoteUser null, a single account, and the primary id unlocked with a value that
     * isBeforeDate accepts at nowEpochMs gives a valid result.
     */
    public final boolean isRecordingValidFor(long nowEpochMs, String remoteUser) {
        String accountId = remoteUser;
        if (accountId == null) {
            // With several accounts a null remoteUser cannot be tied to one of them, so the id
            // stays null and the result is computed from false.
            if (!this.callAccounts.hasMultipleAccounts()) {
                accountId = this.primaryAccountId;
            } else {
                accountId = null;
            }
        }
        boolean valid = false;
        // An id missing from the unlocked set is rejected before its validity value is looked up.
        if (accountId != null && this.recordingUnlockedAccounts.contains(accountId)) {
            Regex matcher = RecordingValidator.loginPattern;
            // The looked-up value is cast to String; for an unlocked id with no entry in the map,
            // the lookup gives null, which is passed on as is.
            if (RecordingValidator.isBeforeDate(nowEpochMs, (String) this.recordingValidUntilByAccount.get(accountId))) {
                valid = true;
            }
        }
        // Both outcomes go through resolvePolicy, as in isRecordingAvailable.
        return KeystoreAesCipher.resolvePolicy(valid);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order inside ProductSipUiState(...),
        // including the account login and server text.
        StringBuilder builder = new StringBuilder("ProductSipUiState(recordingUnlockedAccounts=");
        builder.append(this.recordingUnlockedAccounts);
        builder.append(", recordingValidUntilByAccount=");
        builder.append(this.recordingValidUntilByAccount);
        builder.append(", recordingEverAvailable=");
        builder.append(this.recordingEverAvailable);
        builder.append(", recordingNowEpochMs=");
        builder.append(this.recordingNowEpochMs);
        builder.append(", accountSaved=");
        builder.append(this.accountSaved);
        builder.append(", accountLogin=");
        builder.append(this.accountLogin);
        builder.append(", accountServer=");
        builder.append(this.accountServer);
        builder.append(", accountPort=");
        builder.append(this.accountPort);
        // The helper is handed the label, the long value and the next label, so the following
        // append only adds the input-clear revision's value.
        ColumnLayoutHelper.appendLong(builder, ", accountSaveRevision=", this.accountSaveRevision, ", accountInputClearRevision=");
        builder.append(this.accountInputClearRevision);
        ColumnLayoutHelper.appendLong(builder, ", accountDeleteRevision=", this.accountDeleteRevision, ", accountOperationInProgress=");
        builder.append(this.accountOperationInProgress);
        builder.append(", accountDeletionPending=");
        builder.append(this.accountDeletionPending);
        builder.append(", colleagues=");
        builder.append(this.colleagues);
        builder.append(", numberCheckInProgress=");
        builder.append(this.numberCheckInProgress);
        builder.append(", extensionCheckResult=");
        builder.append(this.extensionCheckResult);
        builder.append(", numberCheckResult=");
        builder.append(this.numberCheckResult);
        builder.append(", numberCheckAccountId=");
        builder.append(this.numberCheckAccountId);
        builder.append(", numberCheckNumber=");
        builder.append(this.numberCheckNumber);
        builder.append(", accountMessage=");
        builder.append(this.accountMessage);
        builder.append(", accountMessageKind=");
        builder.append(this.accountMessageKind);
        builder.append(", accountUnregisterCode=");
        builder.append(this.accountUnregisterCode);
        builder.append(", registrationStatus=");
        builder.append(this.registrationStatus);
        builder.append(", registrationCode=");
        builder.append(this.registrationCode);
        builder.append(", primaryAccountId=");
        builder.append(this.primaryAccountId);
        builder.append(", primaryReceivesCalls=");
        builder.append(this.primaryReceivesCalls);
        builder.append(", extraAccountRegistrations=");
        builder.append(this.extraAccountRegistrations);
        builder.append(", callAccounts=");
        builder.append(this.callAccounts);
        builder.append(", accountList=");
        builder.append(this.accountList);
        builder.append(", savedAccountId=");
        builder.append(this.savedAccountId);
        builder.append(", registrationEvents=");
        builder.append(this.registrationEvents);
        builder.append(", callsAllowed=");
        builder.append(this.callsAllowed);
        builder.append(", networkAvailable=");
        builder.append(this.networkAvailable);
        builder.append(", internetValidated=");
        builder.append(this.internetValidated);
        builder.append(", batteryOptimizationIgnored=");
        builder.append(this.batteryOptimizationIgnored);
        builder.append(", call=");
        builder.append(this.call);
        builder.append(", waitingCall=");
        builder.append(this.waitingCall);
        builder.append(", waitingAnswerInProgress=");
        builder.append(this.waitingAnswerInProgress);
        builder.append(", lastCallMessage=");
        builder.append(this.lastCallMessage);
        builder.append(", lastCallMessageKind=");
        builder.append(this.lastCallMessageKind);
        builder.append(", blindTransfer=");
        builder.append(this.blindTransfer);
        builder.append(", attendedTransfer=");
        builder.append(this.attendedTransfer);
        builder.append(", transferEnabled=");
        builder.append(this.transferEnabled);
        builder.append(", consultedTransferEnabled=");
        builder.append(this.consultedTransferEnabled);
        builder.append(", history=");
        builder.append(this.history);
        builder.append(", callBlocking=");
        builder.append(this.callBlocking);
        builder.append(", settings=");
        builder.append(this.settings);
        builder.append(", dismissedTransferResult=");
        builder.append(this.dismissedTransferResult);
        builder.append(", latestTransferOperation=");
        builder.append(this.latestTransferOperation);
        builder.append(")");
        return builder.toString();
    }
}
