/*
 * A two-argument composable callback that, by classId, re-invokes one of five parameterless
 * composables with the composer. Each call passes updateChangedFlags(changed | 1), that is, the
 * stored flags with bit 0 forced on, and not the incoming second argument, which is at most
 * unboxed.
 */
package ui.screen.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.sx.aikeyboard.ui.WelcomeScreenKt;
import com.sx.aikeyboard.ui.guide.PreviewChatScreenKt;
import com.sx.aikeyboard.ui.home.question.QuestionScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.AndroidContextProviderKt;

public final class PreviewContentLambda implements Function2 {
    public final int changed;
    public final int classId;

    /**
     * The first argument is the changed flags and the second the classId; swapping them selects
     * the wrong composable.
     */
    public PreviewContentLambda(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.a;
        int changed = this.changed;
        Composer composer = (Composer) composerArg;
        switch (this.classId) {
            case 0:
                ((Integer) changedArg).intValue();
                // With changed = 4, updateChangedFlags receives 4 | 1 = 5; with changed = 1 it
                // receives 1 unchanged.
                WelcomeScreenKt.WelcomeContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                ((Integer) changedArg).intValue();
                List list = QuestionScreenKt.relationshipStages;
                QuestionScreenKt.QuestionContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                ((Integer) changedArg).intValue();
                PreviewChatScreenKt.previewChatScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                // Only case 3 skips unboxing the second argument.
                PreviewChatScreenKt.topBar(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                ((Integer) changedArg).intValue();
                AndroidContextProviderKt.a(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
