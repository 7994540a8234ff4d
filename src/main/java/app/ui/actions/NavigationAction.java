/*
 * Acts as a navigation callback for the register flow. Mode 0 sets the age to 30, saves the
 * default user and pushes KeyboardActivationScreen. Mode 1 saves the default user and pushes the
 * same screen without touching the age. Any other mode calls checkIsMale and pushes
 * RegisterAgeScreen.
 */
package app.ui.actions;

import cafe.adriel.voyager.navigator.Navigator;

import com.sx.aikeyboard.ui.guide.KeyboardActivationScreen;
import com.sx.aikeyboard.ui.register.RegisterAgeScreen;
import com.sx.multiplatform.domain.usecase.UserUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Unit> {
    public final int mode;
    public final UserUseCase userUseCase;
    public final Navigator navigator;

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // The age is set before saveDefaultUser is called, so the save runs after the use
                // case has 30.
                this.userUseCase.setAge(30);
                this.userUseCase.saveDefaultUser();
                this.navigator.push(new KeyboardActivationScreen());
                return Unit.INSTANCE;
            case 1:
                this.userUseCase.saveDefaultUser();
                this.navigator.push(new KeyboardActivationScreen());
                return Unit.INSTANCE;
            // Any mode other than 0 or 1, including negative values, lands here.
            default:
                this.userUseCase.checkIsMale();
                this.navigator.push(new RegisterAgeScreen());
                return Unit.INSTANCE;
        }
    }

    public NavigationAction(UserUseCase userUseCase, Navigator navigator, int mode) {
        this.mode = mode;
        this.userUseCase = userUseCase;
        this.navigator = navigator;
    }
}
