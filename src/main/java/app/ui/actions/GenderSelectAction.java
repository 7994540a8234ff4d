/*
 * Acts as a click callback for a gender choice. Mode 0 records "male" and any other mode records
 * "female", each written first to the Compose state and then to the user use case.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import com.sx.multiplatform.domain.usecase.UserUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GenderSelectAction implements Function0<Unit> {
    public final int mode;
    public final UserUseCase userUseCase;
    public final MutableState genderState;

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // Updating the MutableState triggers recomposition of whatever reads genderState.
                this.genderState.setValue("male");
                this.userUseCase.setGender("male");
                return Unit.INSTANCE;
            default:
                this.genderState.setValue("female");
                this.userUseCase.setGender("female");
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments are use case, state and then mode, while the fields are declared in a different
     * order.
     */
    public GenderSelectAction(UserUseCase userUseCase, MutableState genderState, int mode) {
        this.mode = mode;
        this.userUseCase = userUseCase;
        this.genderState = genderState;
    }
}
