package com.nordedor.panorama

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.component2.AppCallbackBinder
import app.alarm.scheduling.ReminderDependencies
import app.component2.ComponentRegistry
import app.di.HomeDependencies
import app.notes.api.NoteStoreModule
import app.resources.ResourceManager
import app.runner.BlockRunner
import app.runner.RunnerProvider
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
class App : Application(), RunnerProvider, ApplicationComponentProvider, HomeDependencies, ResourceManager {

    lateinit var blockRunner: BlockRunner

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        AppCallbackBinder.setBlockRunner(this, ComponentRegistry(this))
        when (blockRunner.run(RepositoryComponent::class).repository.themeMode) {
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeMode.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        blockRunner.run(ReminderDependencies::class).reminderRepository.setAllAlarms().subscribe({}, Timber::e)
        val statusBar = blockRunner.run(ReminderModule::class).reminderStore
        blockRunner.run(NoteStoreModule::class).noteStore.observePinnedNotesForStatusBar().distinctUntilChanged()
            .subscribe({ notes -> statusBar.cancelAll(); notes.forEach { statusBar.show(it, true, false) } }, Timber::e)
    }

    override fun getRunner(): BlockRunner = blockRunner

    override fun provideComponent(): HomeDependencies = this

    override fun getResourceManager(): ResourceManager = this
}
