package app.profile

import cafe.adriel.voyager.navigator.Navigator
import com.sx.android.base.ktx.showToast

class SubmitFeedbackAction (
    val navigator: Navigator
){
    /**
     * Shows a success toast, then calls navigator.pop(); nothing is checked between them.
     */
    suspend operator fun invoke() {
        showToast("提交成功，感谢您的反馈~")
        navigator.pop()
    }
}
