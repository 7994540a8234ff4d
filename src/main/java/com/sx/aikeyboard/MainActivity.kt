/*
 * Hosts the app's Compose UI and starts app initialization once compliance agreement is in place.
 * onCreate turns on edge-to-edge drawing and dark status-bar icons. It then sets Compose content
 * that supplies an image loader to every screen and starts a Voyager Navigator at WelcomeScreen.
 * Finally it hands itself to AppCompliance.runWhenAgreed as the ComplianceCallback. Its onAgreed
 * runs InitManager's initialization with the injected InitUseCase on an IO coroutine.
 */
package com.sx.aikeyboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.imageloader.config.CacheConfigurator
import cafe.adriel.voyager.navigator.Navigator
import com.seiko.imageloader.LocalImageLoader
import com.sx.aikeyboard.ui.WelcomeScreen
import com.sx.android.base.AppCompliance
import com.sx.business.domain.usecase.init.InitManager
import com.sx.business.domain.usecase.init.InitUseCase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), AppCompliance.ComplianceCallback {
    /**
     * Hilt assigns this during super.onCreate, which runs before runWhenAgreed, so onAgreed can
     * read it.
     */
    @Inject
    lateinit var initUseCase: InitUseCase

    override fun onAgreed() {
        // The IO dispatcher keeps initialization off the main thread. This scope is not tied to
        // the activity lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            InitManager.instance.initialize(initUseCase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws behind the system bars from its first
        // frame.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // 设置状态栏图标为深色
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true

        setContent {
            val navController = rememberNavController()

            // 使用 ViewModel 管理导航状态
            val navigationViewModel: NavigationViewModel = hiltViewModel()
            val shouldNavigateToSettings by navigationViewModel.shouldNavigateToSettings.collectAsStateWithLifecycle()

            // the screens' image painters load through the app's image loader
            CompositionLocalProvider(LocalImageLoader provides remember { CacheConfigurator.imageLoader(applicationContext) }) {
                // Voyager's Navigator owns the screen stack, with WelcomeScreen as its root.
                Navigator(WelcomeScreen())
            }
        }

        // Runs after setContent, so the UI is already set when this activity is handed over as the
        // agreement callback.
        AppCompliance.runWhenAgreed(this)
    }
}
