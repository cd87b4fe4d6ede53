package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.SizeKt;

public final class LoginFormContent implements Function3 {

    public final long color;
    public final CoroutineScope scope;
    public final MutableState emailState;
    public final MutableState errorState;
    public final MutableState passwordState;
    public final MutableState passwordVisibleState;
    public final MutableState isLoadingState;

    public final boolean isEnabled;

    public LoginFormContent(long color, CoroutineScope scope, MutableState emailState, MutableState errorState, MutableState passwordState, MutableState passwordVisibleState, MutableState isLoadingState, boolean isEnabled) {
        this.color = color;
        this.scope = scope;
        this.emailState = emailState;
        this.errorState = errorState;
        this.passwordState = passwordState;
        this.passwordVisibleState = passwordVisibleState;
        this.isLoadingState = isLoadingState;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        ColumnScope columnScope = (ColumnScope) scopeObj;
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        columnScope.getClass();
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1407125304, changed, -1, "com.pellerio.proxy.ui.auth.LoginScreen.<anonymous>.<anonymous>.<anonymous> (AuthScreens.kt:131)");
            }
            long color = this.color;
            TextComposables.text("Вход в аккаунт", null, color, TextUnitKt.getSp(18), FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
            MutableState mutableState = this.emailState;
            String email = (String) mutableState.getValue();
                        KeyboardOptions textFieldOptions = ScreenJoins.TextFieldOptions(0, 6 /* KeyboardType.Email */, 123);
            MutableState mutableState2 = this.errorState;
            Object objRememberedValue = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            if (objRememberedValue == companion2.getEmpty()) {
                objRememberedValue = new TextInputCallback(mutableState, mutableState2, (byte) 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            GlassComponents.glassTextField(email, (Function1) objRememberedValue, "Email", null, ResourceIcons.emailIcon, null, null, textFieldOptions, false, composer, 12607920, 360);
            MutableState mutableState3 = this.passwordState;
            String password = (String) mutableState3.getValue();
            MutableState mutableState4 = this.passwordVisibleState;
            VisualTransformation none = ((Boolean) mutableState4.getValue()).booleanValue() ? VisualTransformation.Companion.getNone() : new PasswordVisualTransformation();
            KeyboardOptions textFieldOptions2 = ScreenJoins.TextFieldOptions(0, 7 /* KeyboardType.Password */, 123);
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == companion2.getEmpty()) {
                objRememberedValue2 = new TextInputCallback(mutableState3, mutableState2, (byte) 1);
                composer.updateRememberedValue(objRememberedValue2);
            }
            GlassComponents.glassTextField(password, (Function1) objRememberedValue2, "Пароль", null, ResourceIcons.passwordIcon, (Function2) ComposableLambdaKt.rememberComposableLambda(1464885630, true, new PasswordToggleLambda(mutableState4, (byte) 0), composer, 54), none, textFieldOptions2, false, composer, 12804528, 264);
            String error = (String) mutableState2.getValue();
            if (error == null) {
                composer.startReplaceGroup(790678829);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(790678830);
                long errorColor = ColorPalette.errorColor;
                long sp = TextUnitKt.getSp(13);
                int center = 3 /* TextAlign.Center */;
                TextComposables.text(error, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), errorColor, sp, null, null, 0L, null, ScreenJoins.textAlign(center), 0L, 0, false, 0, 0, null, composer, 3504, 0, 130544);
                composer.endReplaceGroup();
            }
            AnimationSpecs.Spacer(LayoutModifiers.height(Modifier.Companion, 2f), composer, 6);
            boolean changedInstance = composer.changedInstance(this.scope);
            Object objRememberedValue3 = composer.rememberedValue();
            if (changedInstance || objRememberedValue3 == companion2.getEmpty()) {
                objRememberedValue3 = new LoginClickCallback(this.scope, mutableState, mutableState3, mutableState2, this.isLoadingState, (byte) 1);
                composer.updateRememberedValue(objRememberedValue3);
            }
            GlassComponents.glassButton((Function0) objRememberedValue3, null, !((Boolean) this.isLoadingState.getValue()).booleanValue(), 54f, CornerFactory.rounded(18f), (Function3) ComposableLambdaKt.rememberComposableLambda(-122906185, true, new ComposeContentLambda(this.isEnabled, this.isLoadingState, (byte) 0), composer, 54), composer, 199680, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
