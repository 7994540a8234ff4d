/*
 * A Compose Function2 that renders one register step again with the stored use case. Mode 0 calls
 * RegisterAgeScreenContent and any other mode calls RegisterGenderScreenContent. Both receive the
 * composer that is passed in and flags derived from the stored value.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sx.aikeyboard.ui.register.RegisterAgeScreenKt;
import com.sx.aikeyboard.ui.register.RegisterGenderScreenKt;
import com.sx.multiplatform.domain.usecase.UserUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RegisterStepContent implements Function2 {
    public final int mode;
    public final UserUseCase userUseCase;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the lowest bit of the stored flags, then passes the result through
                // updateChangedFlags; for example, flags 6 becomes 7 before the call.
                RegisterAgeScreenKt.RegisterAgeScreenContent(this.userUseCase, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                RegisterGenderScreenKt.RegisterGenderScreenContent(this.userUseCase, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The middle argument becomes flags and the last becomes mode, so swapping them changes which
     * screen renders.
     */
    public RegisterStepContent(UserUseCase userUseCase, int i, int i2) {
        this.mode = i2;
        this.userUseCase = userUseCase;
        this.flags = i;
    }
}
