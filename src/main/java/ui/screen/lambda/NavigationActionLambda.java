/*
 * A no-argument callback whose classId picks one of three actions on the shared navigator and
 * state. Ids 0 and 1 start a coroutine on a new IO-dispatcher scope, running AgeSelectionTask or
 * SubmitDelayAction with that state and navigator. Any other id, including the 2 set by the
 * two-argument constructor, checks that the state holds a non-empty string before pushing
 * RegisterAgeScreen.
 */
package ui.screen.lambda;

import androidx.compose.runtime.MutableState;

import cafe.adriel.voyager.navigator.Navigator;

import com.sx.aikeyboard.ui.register.RegisterAgeScreen;
import com.sx.android.base.ktx.ToastKTXKt;

import app.profile.SubmitDelayAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class NavigationActionLambda implements Function0<Unit> {
    public final Navigator navigator;
    public final MutableState state;
    public final int classId;

    public NavigationActionLambda(MutableState mutableState, Navigator navigator, int classId) {
        this.classId = classId;
        this.state = mutableState;
        this.navigator = navigator;
    }

    /**
     * classId is fixed at 2, so callbacks built here always take the default branch.
     */
    public NavigationActionLambda(Navigator navigator, MutableState mutableState) {
        this.classId = 2;
        this.navigator = navigator;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Navigator navigator = this.navigator;
        MutableState state = this.state;
        switch (this.classId) {
            case 0:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AgeSelectionTask(state, navigator, null));
                return unit;
            case 1:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitDelayAction(state, navigator, null));
                return unit;
            default:
                // The state must hold a String. When it is empty, a toast is shown and the method
                // returns without navigating, so RegisterAgeScreen is pushed only once the state
                // is non-empty.
                if (((String) state.getValue()).length() == 0) {
                    ToastKTXKt.showToast("请先选择你的性别哦~");
                    return unit;
                }
                navigator.push(new RegisterAgeScreen());
                return unit;
        }
    }
}
