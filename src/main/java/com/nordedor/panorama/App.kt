package com.nordedor.panorama

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.component2.AppCallbackBinder
import app.alarm.scheduling.ReminderDependencies
import app.component2.ComponentRegistry
import app.di.HomeDependencies
import app.notes.api.NoteStoreModule
import app.resources.ResourceManager
import app.runner.ApiRegistry
import app.runner.ApiRegistryProvider
import app.settings.ThemeMode
import com.nordedor.panorama.common.di.ApplicationComponentProvider
import components.RepositoryComponent
import notification.reminder.ReminderModule
import timber.log.Timber

/**
 * The application: holds the API registry that ServiceLocator reads, hands the home screen its
 * app-level dependencies (string resources come from this context) and applies the stored theme.
 * For the process's life, alarms follow the reminder notes and the status bar the pinned notes.
 */
class App : Application(), ApiRegistryProvider, ApplicationComponentProvider, HomeDependencies, ResourceManager {

    lateinit var registry: ApiRegistry

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        AppCallbackBinder.setApiRegistry(this, ComponentRegistry(this))
        when (registry.getApi(RepositoryComponent::class).repository.themeMode) {
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeMode.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        registry.getApi(ReminderDependencies::class).reminderRepository.setAllAlarms().subscribe({}, Timber::e)
        val statusBar = registry.getApi(ReminderModule::class).reminderStore
        registry.getApi(NoteStoreModule::class).noteStore.observePinnedNotesForStatusBar().distinctUntilChanged()
            .subscribe({ notes -> statusBar.cancelAll(); notes.forEach { statusBar.show(it, true, false) } }, Timber::e)
    }

    override fun getApiRegistry(): ApiRegistry = registry

    override fun provideComponent(): HomeDependencies = this

    override fun getResourceManager(): ResourceManager = this
}
