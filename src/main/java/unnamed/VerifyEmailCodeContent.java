/*
 * Draws the body of an e-mail verification card. It shows a numeric code field, optional error and
 * status lines, a verify button, and a resend button that stays disabled while a send is running
 * or a countdown is still going. All state arrives as MutableState objects that are shared with
 * the click handlers. The handlers are remembered in the composer and rebuilt when the coroutine
 * scope or the e-mail changes.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.SizeKt;

public final class VerifyEmailCodeContent implements Function3 {
    public final CoroutineScope scope;
    public final String email;
    public final long secondaryColor;
    public final MutableState code;
    public final MutableState codeError;
    public final MutableState sendStatus;
    public final MutableState verifying;
    /**
     * A plain boolean passed into the verify button's content lambda together with the verifying
     * state.
     */
    public final boolean verified;
    public final MutableState sending;
    public final MutableIntState secondsLeft;

    public VerifyEmailCodeContent(CoroutineScope scope, String email, long secondaryColor, MutableState code,
            MutableState codeError, MutableState sendStatus, MutableState verifying, boolean verified,
            MutableState sending, MutableIntState secondsLeft) {
        this.scope = scope;
        this.email = email;
        this.secondaryColor = secondaryColor;
        this.code = code;
        this.codeError = codeError;
        this.sendStatus = sendStatus;
        this.verifying = verifying;
        this.verified = verified;
        this.sending = sending;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public final Object invoke(Object cardScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When bits 0 and 4 of changed give 16 and the composer may skip, the whole body is
        // skipped.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1215468986, changed, -1, "com.pellerio.proxy.ui.auth.VerifyEmailScreen.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:512)");
            }
            MutableState code = this.code;
            String value = (String) code.getValue();
            // the code field shows a numeric keyboard
            KeyboardOptions options = ScreenJoins.TextFieldOptions(0, 3 /* KeyboardType.Number */, 123);
            // The code change handler has no keys, so it is created only when the remembered slot
            // is empty and then reused. It writes through the shared code and codeError states.
            Object onCodeChange = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            Object empty = companion.getEmpty();
            MutableState codeError = this.codeError;
            if (onCodeChange == empty) {
                onCodeChange = new TextInputCallback(code, codeError, (byte) 5);
                composer.updateRememberedValue(onCodeChange);
            }
            // The field shows the current code value and sends each edit to the remembered
            // handler. It also gets a placeholder, an icon and the numeric keyboard options.
            GlassComponents.glassTextField(value, (Function1) onCodeChange, "6-\u0437\u043d\u0430\u0447\u043d\u044b\u0439 \u043a\u043e\u0434", null, ResourceIcons.icon, null, null, options, false, composer, 12607920, 360);
            String errorText = (String) codeError.getValue();
            // Null and non-null errors open groups with different keys, and both branches close
            // through the single endReplaceGroup below. The error line is shown only when
            // codeError holds text.
            if (errorText == null) {
                composer.startReplaceGroup(833284895);
            } else {
                composer.startReplaceGroup(833284896);
                TextComposables.Text(errorText, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ColorPalette.errorColor, TextUnitKt.getSp(13), null, null, 0L, null, ScreenJoins.textAlign(3 /* TextAlign.Center */), 0L, 0, false, 0, 0, null, composer, 3504, 0, 130544);
            }
            composer.endReplaceGroup();
            MutableState sendStatus = this.sendStatus;
            String statusText = (String) sendStatus.getValue();
            // The status line follows the same pattern and shows sendStatus in the warning color.
            if (statusText == null) {
                composer.startReplaceGroup(833629181);
            } else {
                composer.startReplaceGroup(833629182);
                TextComposables.Text(statusText, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), ColorPalette.warningColor, TextUnitKt.getSp(13), null, null, 0L, null, ScreenJoins.textAlign(3 /* TextAlign.Center */), 0L, 0, false, 0, 0, null, composer, 3504, 0, 130544);
            }
            composer.endReplaceGroup();
            CoroutineScope scope = this.scope;
            boolean scopeChanged = composer.changedInstance(scope);
            String email = this.email;
            // the click handlers are recreated when the scope or the e-mail changes
            boolean verifyInvalid = scopeChanged | composer.changed(email);
            Object onVerify = composer.rememberedValue();
            MutableState verifying = this.verifying;
            if (verifyInvalid || onVerify == companion.getEmpty()) {
                // The verify handler shares code, codeError, verifying and sendStatus with this
                // body, and it captures the e-mail.
                ResendHandler verifyHandler = new ResendHandler(scope, code, codeError, verifying, sendStatus, email, (byte) 1);
                composer.updateRememberedValue(verifyHandler);
                onVerify = verifyHandler;
            }
            // The verify button is disabled while verifying is true.
            GlassComponents.primaryButton((Function0) onVerify, null, !((Boolean) verifying.getValue()), 54.0F, CornerFactory.create(18.0F), (Function3) ComposableLambdaKt.rememberComposableLambda(-880727547, true, new ComposeContentLambda(this.verified, verifying, (byte) 2), composer, 54), composer, 199680, 2);
            // The scope and the e-mail are checked again here, because these calls key the resend
            // handler separately from the verify handler.
            boolean resendInvalid = composer.changedInstance(scope) | composer.changed(email);
            Object onResend = composer.rememberedValue();
            MutableState sending = this.sending;
            MutableIntState secondsLeft = this.secondsLeft;
            if (resendInvalid || onResend == companion.getEmpty()) {
                // The resend handler shares sending, codeError, sendStatus and the secondsLeft
                // countdown.
                ResendHandler resendHandler = new ResendHandler(scope, sending, codeError, sendStatus, email, secondsLeft, (byte) 2);
                composer.updateRememberedValue(resendHandler);
                onResend = resendHandler;
            }
            // resending is possible only when nothing is being sent and the countdown has ended
            boolean resendEnabled = !((Boolean) sending.getValue()) && secondsLeft.getIntValue() == 0;
            float secondaryHeight = 46.0F;
            RoundedCornerShape secondaryShape = CornerFactory.create(16.0F);
            long secondaryColor = this.secondaryColor;
            // Example: if sending is false and secondsLeft is 30, the button is disabled, and it
            // becomes enabled when secondsLeft reaches 0. The button's content lambda gets the
            // color, sending and secondsLeft so its label can follow them.
            GlassComponents.secondaryButton((Function0) onResend, null, resendEnabled, secondaryHeight, secondaryShape, secondaryColor, (Function3) ComposableLambdaKt.rememberComposableLambda(98002964, true, new PromoButtonContent(secondaryColor, sending, secondsLeft, (byte) 2), composer, 54), composer, 1575936, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
