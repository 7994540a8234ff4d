/*
 * A two-argument composable callback that recomposes one of twenty branches: classId 0 to 18 pick
 * fixed cases, and any other value falls to RegisterGenderScreen. The stored target is cast to the
 * type its case expects. Then either its Content method is called, or the target is handed to a
 * top-level composable function, always with the composer and updateChangedFlags(changed | 1). The
 * incoming second argument is unboxed before the switch but otherwise unread, so the stored flags,
 * not the caller's, reach the composable.
 */
package ui.screen.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sx.aikeyboard.ui.WelcomeScreen;
import com.sx.aikeyboard.ui.guide.KeyboardActivationScreen;
import com.sx.aikeyboard.ui.guide.PreviewChatScreen;
import com.sx.aikeyboard.ui.guide.PreviewChatScreenKt;
import com.sx.aikeyboard.ui.home.HomeScreen;
import com.sx.aikeyboard.ui.home.HomeTabs;
import com.sx.aikeyboard.ui.home.keyboard.KeyboardScreen;
import com.sx.aikeyboard.ui.home.profile.AboutScreen;
import com.sx.aikeyboard.ui.home.profile.FeedbackScreen;
import com.sx.aikeyboard.ui.home.profile.ProfileScreen;
import com.sx.aikeyboard.ui.home.question.ChatMessage;
import com.sx.aikeyboard.ui.home.question.QuestionScreen;
import com.sx.aikeyboard.ui.home.question.QuestionScreenKt;
import com.sx.aikeyboard.ui.home.question.RecommendedQuestion;
import com.sx.aikeyboard.ui.home.question.TmpQuestionScreen;
import com.sx.aikeyboard.ui.home.question.TmpQuestionScreenKt;
import com.sx.aikeyboard.ui.register.RegisterAgeScreen;
import com.sx.aikeyboard.ui.register.RegisterGenderScreen;
import com.sx.multiplatform.data.repository.ChatRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Holds the flag bits from the original call; each recomposition sends them on with bit 0 set.
     */
    public final int changed;
    /**
     * Must match the type its classId case casts to, or invoke throws ClassCastException; for
     * example, classId 10 needs a HomeScreen.
     */
    public final Object target;
    // selects which composable this lambda recomposes
    public final int classId;

    /**
     * Arguments are target, changed flags, then classId, so new ScreenContentLambda(screen, 0, 14)
     * recomposes a KeyboardScreen with flags derived from 0.
     */
    public ScreenContentLambda(Object obj, int i, int i2) {
        this.classId = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.a;
        int changed = this.changed;
        Object target = this.target;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (this.classId) {
            // Every case keeps the same shape: cast, compute flags, call, return unit. A new case
            // needs its own return, or it falls through into the next case.
            case 0: {
                WelcomeScreen welcomeScreen = (WelcomeScreen) target;
                // With changed = 6, updateChangedFlags receives 6 | 1 = 7; an odd value such as 3
                // already has bit 0 set and passes through as 3.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                welcomeScreen.Content(composer, flags);
                return unit;
            }
            case 1: {
                QuestionScreen questionScreen = (QuestionScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                questionScreen.Content(composer, flags);
                return unit;
            }
            case 2: {
                List list = QuestionScreenKt.relationshipStages;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the target is passed as the first argument of a top-level function rather
                // than having a method called on it; cases 4, 5, 8 and 9 follow the same pattern
                // with other target types.
                QuestionScreenKt.RecommendedQuestionItem((RecommendedQuestion) target, composer, flags);
                return unit;
            }
            case 3: {
                TmpQuestionScreen tmpQuestionScreen = (TmpQuestionScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                tmpQuestionScreen.Content(composer, flags);
                return unit;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TmpQuestionScreenKt.ChatMessageItem((ChatMessage) target, composer, flags);
                return unit;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TmpQuestionScreenKt.TmpQuestionScreenContent((ChatRepository) target, composer, flags);
                return unit;
            }
            case 6: {
                KeyboardActivationScreen keyboardActivationScreen = (KeyboardActivationScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                keyboardActivationScreen.Content(composer, flags);
                return unit;
            }
            case 7: {
                PreviewChatScreen previewChatScreen = (PreviewChatScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                previewChatScreen.Content(composer, flags);
                return unit;
            }
            case 8: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // This ChatMessage is the guide package's type, distinct from the question
                // package's ChatMessage used in case 4, so a target built for one case fails the
                // cast in the other.
                PreviewChatScreenKt.chatMessageItem((com.sx.aikeyboard.ui.guide.ChatMessage) target, composer, flags);
                return unit;
            }
            case 9: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The target is cast to Function1 and passed through as chatInputField's Function1
                // parameter; any Function1 passes this cast.
                PreviewChatScreenKt.chatInputField((Function1) target, composer, flags);
                return unit;
            }
            case 10: {
                HomeScreen homeScreen = (HomeScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                homeScreen.Content(composer, flags);
                return unit;
            }
            case 11: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((HomeTabs.Keyboard) target).Content(composer, flags);
                return unit;
            }
            case 12: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((HomeTabs.Profile) target).Content(composer, flags);
                return unit;
            }
            case 13: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((HomeTabs.Question) target).Content(composer, flags);
                return unit;
            }
            case 14: {
                KeyboardScreen keyboardScreen = (KeyboardScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                keyboardScreen.Content(composer, flags);
                return unit;
            }
            case 15: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((AboutScreen) target).Content(composer, flags);
                return unit;
            }
            case 16: {
                FeedbackScreen feedbackScreen = (FeedbackScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                feedbackScreen.Content(composer, flags);
                return unit;
            }
            case 17: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((ProfileScreen) target).Content(composer, flags);
                return unit;
            }
            case 18: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((RegisterAgeScreen) target).Content(composer, flags);
                return unit;
            }
            // Every classId outside 0 to 18, negatives included, lands here and requires a
            // RegisterGenderScreen target.
            default: {
                RegisterGenderScreen registerGenderScreen = (RegisterGenderScreen) target;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                registerGenderScreen.Content(composer, flags);
                return unit;
            }
        }
    }
}
