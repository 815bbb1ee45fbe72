/*
 * Supplies shared, stateless composable lambdas for small pieces of screen content. Depending on
 * variant, an instance passes a fixed CallSymbol to CallIcons.SymbolIcon, draws a text fetched by
 * key, draws a section header, or draws nothing. Each branch skips when the composer allows it, so
 * a constant can be reused across screens without rebuilding anything.
 */
package app.ui;

import app.call.CallScreens;
import app.sip.support.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Each instance draws one fixed piece of content chosen by variant. The shared constants use
 * variants 0 to 9. Any value the switch in invoke does not list, including 9 and negatives, takes the
 * default branch, which draws the SIP password header.
 */
public final class ScreenActionContent implements Function2 {
    /**
     * The number passed here selects the case in invoke. Changing it makes the constant draw a
     * different branch.
     */
    public static final ScreenActionContent BACK_ICON = new ScreenActionContent(0);
    public static final ScreenActionContent EMPTY_CONTENT = new ScreenActionContent(1);
    public static final ScreenActionContent MORE_ICON = new ScreenActionContent(2);
    public static final ScreenActionContent PHONE_ICON = new ScreenActionContent(3);
    public static final ScreenActionContent MORE_ICON_SECONDARY = new ScreenActionContent(4);
    public static final ScreenActionContent EMPTY_CONTENT_SECONDARY = new ScreenActionContent(5);
    public static final ScreenActionContent RECORD_CALL_LABEL = new ScreenActionContent(6);
    public static final ScreenActionContent TRASH_ICON = new ScreenActionContent(7);
    public static final ScreenActionContent NEXT_ICON = new ScreenActionContent(8);
    public static final ScreenActionContent SIP_PASSWORD_HEADER = new ScreenActionContent(9);
    /**
     * Final and set once, so an instance always draws the same branch.
     */
    public final int variant;

    /**
     * Public, so other code can create more instances; they behave exactly like the constant with
     * the same number.
     */
    public ScreenActionContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer0;
        switch (this.variant) {
            case 0: {
                composer0 = (Composer) obj0;
                // Skip when nothing changed and the composer may skip
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.BACK, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            // Draws nothing in either path; it only handles skipping, giving an empty slot.
            case 1: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.MORE, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.PHONE, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            // Same output as case 2: both draw CallSymbol.MORE.
            case 4: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.MORE, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            // Same empty output as case 1.
            case 5: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    // The text is fetched by key through CallHelpers at draw time, not from
                    // Android resources by id.
                    U.Z2.b(CallHelpers.getText("pr_record_this_call"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            null, composer0, 0, 0, 262142);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.TRASH, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    CallIcons.SymbolIcon(CallSymbol.NEXT, null, null, 0L, composer0, 6, 14);
                }
                return Unit.INSTANCE;
            }
            default: {
                composer0 = (Composer) obj0;
                if ((((Number) obj1).intValue() & 3) == 2 && composer0.getSkipping()) {
                    composer0.skipToGroupEnd();
                } else {
                    // The header text is fetched by key through CallHelpers and drawn with the
                    // shared section header helper, the same way the account screen draws its
                    // headers.
                    CallScreens.sectionHeader(CallHelpers.getText("pr_enter_your_sip_account_password"), composer0, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
