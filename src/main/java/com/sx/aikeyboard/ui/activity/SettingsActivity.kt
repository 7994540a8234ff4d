/*
 * Hosts the settings screens in a navigation host and keeps the toolbar in step with where the
 * user is. The toolbar title comes from SettingsViewModel's liveData, or from the activity title
 * when that value is null. The options menu is rebuilt on every destination change. On each start,
 * the activity checks whether the keyboard is enabled and set as default, and opens SetupActivity
 * if either check fails.
 */
package com.sx.aikeyboard.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.sx.aikeyboard.ui.setup.SetupActivity
import com.sx.aikeyboard.ui.setup.SetupRequirement
import com.sx.aikeyboard.utils.InputMethodUtil
import com.sx.ime.R
import com.sx.ime.databinding.ActivitySettingsBinding

open class SettingsActivity : AppCompatActivity() {

    private lateinit var navController: NavController

    /**
     * This is a Lazy delegate object rather than the view model itself, so callers read it through
     * .value.
     */
    val viewModel = viewModels<SettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val binding = ActivitySettingsBinding.inflate(layoutInflater)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top inset is applied, so the toolbar clears the status bar. Returning
            // insets unchanged leaves the other insets for child views.
            v.updatePadding(top = systemBars.top)
            insets
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val configuration =
            AppBarConfiguration.Builder(emptySet<Int>())
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // With an empty set of top-level destinations, the toolbar has no destination it treats as
        // a root.
        binding.toolbar.setupWithNavController(navController, configuration)
        // This must come after setupWithNavController, which installs its own click listener. Here
        // Up behaves like Back, so it pops the stack or closes the activity.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewModel.value.liveData.observe(this) { value ->
            binding.toolbar.title = value?.toString() ?: title
        }
        navController.addOnDestinationChangedListener { _, _, _ ->
            invalidateOptionsMenu()
        }
    }

    override fun onStart() {
        // onStart runs again after returning from SetupActivity, so the requirements are rechecked
        // then. An empty requirements list never opens setup.
        super.onStart()
        val requirements = SetupRequirement.requirements
        // Open the setup screen as soon as any requirement is not met
        val isSetupNeeded = requirements.any { requirement ->
            val result = when (requirement) {
                SetupRequirement.INPUT -> InputMethodUtil.isInputMethodEnabled()
                SetupRequirement.DEFAULT -> InputMethodUtil.isInputMethodSet()
            }
            !result
        }
        if (isSetupNeeded) {
            startActivity(Intent(this, SetupActivity::class.java))
        }
    }

}
