/*
 * Hosts the home screen: it builds its dependency graph from the service locator, puts the
 * dashboard into the home container on a fresh start, and passes navigation commands to a
 * navigator bound to that container. The navigator is created lazily from the injected factory. It
 * is attached to the injected command sink in attachNavigator and detached in onPause, so it
 * receives commands only between those calls. The presenter drives a rating prompt through
 * showRateDialog, closeRateDialog and showRatingUrl. Back presses go first to the fragment in the
 * home container.
 */
package com.nordedor.panorama.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AnalyticsProvider
import app.ui.base.BackPressListener
import com.nordedor.panorama.R
import com.nordedor.panorama.common.di.ApplicationComponentProvider
import app.di.HasComponentDependencies
import app.di.home.HomeComponentImpl
import com.afollestad.materialdialogs.MaterialDialog
import home.HomePresenter
import home.HomeView
import home.DashboardScreen
import app.billing.api.BillingProvider
import app.mvp.MvpActivity
import app.navigation.api.NavigatorFactory
import app.navigation.api.NavigationProvider
import app.notes.api.NoteStoreModule
import app.navigation.cicerone.CommandReceiver
import app.navigation.cicerone.CommandSink
import app.di.preferences.PreferencesProvider
import app.navigation.cicerone.commands.Command
import app.navigation.cicerone.commands.ReplaceCommand
import app.runner.ServiceLocator
import app.alarm.scheduling.ReminderDependencies

class HomeActivity : MvpActivity<HomePresenter, HomeView>(), HomeView, HasComponentDependencies {
    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Must be assigned before navigator is first read, because reading a lateinit before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var navigatorFactory: NavigatorFactory
    lateinit var navigatorHolder: CommandSink

    override lateinit var dependencies: Map<Class<Any>, Any>

    /**
     * Lazy, so navigatorFactory, a lateinit filled by injection, is read on first use rather than
     * at construction, when it is not yet set.
     */
    private val navigator: CommandReceiver by lazy { navigatorFactory.createNavigator(this, R.id.homeContainer) }
    private var rateDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.PanoramaAppTheme)
        setContentView(R.layout.activity_home)

        // This runs only on a fresh start. After recreation savedInstanceState is non-null and the
        // fragment manager restores the container's fragment, so replacing it again would discard
        // that restored screen.
        if (savedInstanceState == null) {
            navigator.apply(arrayOf<Command>(
                ReplaceCommand(DashboardScreen()),
            ))
        }
    }

    override fun onDestroy() {
        closeRateDialog()
        super.onDestroy()
    }

    override fun onPause() {
        // The navigator stops receiving commands from the sink while the activity is paused, until
        // attachNavigator attaches it again.
        navigatorHolder.detach()
        super.onPause()
    }

    override fun attachNavigator() {
        super.attachNavigator()
        navigatorHolder.attach(navigator)
    }

    /**
     * With no dialog shown, the null-safe call skips dismiss. Clearing the field drops the
     * reference, so onDestroy can call this either way.
     */
    override fun closeRateDialog() {
        rateDialog?.dismiss()
        rateDialog = null
    }

    override fun showRateDialog(onRateClick: () -> Unit, onLaterClick: () -> Unit, onNoThanksClick: () -> Unit) {
        // Each button forwards to its matching callback. The dialog is kept in rateDialog so
        // closeRateDialog and onDestroy can dismiss it later.
        rateDialog = MaterialDialog(this).apply {
            title(R.string.rate_dialog_title)
            message(R.string.rate_dialog_text)
            positiveButton(R.string.rate_dialog_btn_rate) { onRateClick() }
            neutralButton(R.string.rate_dialog_btn_later) { onLaterClick() }
            negativeButton(R.string.rate_dialog_btn_no_thanks) { onNoThanksClick() }
            show()
        }
    }

    override fun showRatingUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Builds the home component from the registered providers and injects this activity.
    override fun initLayout() {
        HomeComponentImpl.factory().create(
            ServiceLocator.of(this).get(NavigationProvider::class),
            ServiceLocator.of(this).get(AnalyticsProvider::class),
            ServiceLocator.of(this).get(BillingProvider::class),
            ServiceLocator.of(this).get(NoteStoreModule::class),
            ServiceLocator.of(this).get(PreferencesProvider::class),
            ServiceLocator.of(this).get(ReminderDependencies::class),
            (applicationContext as ApplicationComponentProvider).provideComponent(),
        ).inject(this)
    }

    override fun onBackPressed() {
        val activeFragment =
            supportFragmentManager.findFragmentById(R.id.homeContainer) as? BackPressListener
        // The default handling runs when the fragment is not a BackPressListener or its
        // onBackPressed returns false. A return of true means the fragment consumed the press.
        if (activeFragment == null || !activeFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
