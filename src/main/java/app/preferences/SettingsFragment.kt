/*
 * Backs the settings screen, with a presenter that decides what happens and this fragment that
 * shows it. Clicks, file-picker results and permission answers go to the presenter. The presenter
 * calls back in to fill the list, open the theme sheet, apply a theme, ask for permissions, show
 * dialogs or start a purchase. Views exist only between onCreateView and onDestroyView, so every
 * binding access must fall inside that window. Theme choices are made in a bottom sheet that
 * starts hidden, and SheetBackgroundFader dims the background and status bar as the sheet slides.
 */
package app.preferences

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsProvider
import app.billing.BillingManager
import app.billing.api.BillingProvider
import app.di.base.ServiceProvider
import app.di.findComponentDependencies
import app.runner.ServiceLocator
import app.mvp.MvpFragment
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import app.preferences.items.SettingsItem
import app.settings.databinding.SettingsBinding
import app.settings.di.DaggerSettingsComponent
import app.settings.ThemeMode
import app.ui.viewmodel.SettingsDependencies
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import richtext.ResColor
import components.RepositoryComponent
import richtext.ColorUtilsKt.resolveColorInt

class SettingsFragment : MvpFragment<PreferencesPresenter, PreferencesView>(), PreferencesView,
  View.OnClickListener {
  companion object {
    /**
     * Tags the document-picker launch so onActivityResult can tell its result from any other.
     */
    private const val OPEN_DOCUMENT_REQUEST_CODE: Int = 42
  }

  /**
   * Set by the inject call in setupViews; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adapter: PreferencesAdapter

  lateinit var billingManager: BillingManager
  /**
   * Non-null only from onCreateView until the end of onDestroyView.
   */
  private var binding: SettingsBinding? = null
  /**
   * Throws NullPointerException when read outside that window, for example from a callback that
   * fires after the view is destroyed.
   */
  private val requireBinding: SettingsBinding
    get() = binding!!

  /**
   * Looked up again from the sheet view on every access, so it needs a live binding each time.
   */
  private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    get() = BottomSheetBehavior.from(requireBinding.sheet.bottomSheet)

  /**
   * The clicked view is ignored; any navigation click asks the presenter to close.
   */
  private fun onNavigationClick(currentView: View) {
    presenter.onCloseClicked()
  }

  @SuppressLint("InflateParams")
  override fun showThemeModeSheet() {
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  /**
   * Sets the process-wide night mode and then recreates the activity so the new mode is applied to
   * the inflated views.
   */
  override fun applyThemeMode(themeMode: ThemeMode) =
    when (themeMode) {
      ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
      ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
      ThemeMode.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }.also {
      requireActivity().recreate()
    }

  private fun setupBottomSheet() {
    // Hidden first, so the sheet appears only when showThemeModeSheet expands it.
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    bottomSheetBehavior.setBottomSheetCallback(
      SheetBackgroundFader(
        requireBinding.viewDialogBackground,
        requireActivity().window
      )
    )
    requireBinding.viewDialogBackground.setOnClickListener(this)
    requireBinding.sheet.apply {
      titleView.apply {
        // Only above API 28 does titleView get a click listener and stay visible; on older
        // versions it is gone and cannot be tapped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
          setOnClickListener(this@SettingsFragment)
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }
      firstOptionView.setOnClickListener(this@SettingsFragment)
      secondOptionView.setOnClickListener(this@SettingsFragment)
    }
  }

  override fun onClick(currentView: View?) {
    // A null view or an id not listed here is ignored.
    when (currentView?.id) {
      ViewIds.followSystem -> presenter.onThemeModeSelected(ThemeMode.FOLLOW_SYSTEM)
      ViewIds.light -> presenter.onThemeModeSelected(ThemeMode.LIGHT)
      ViewIds.dark -> presenter.onThemeModeSelected(ThemeMode.DARK)
      // Hiding the sheet makes SheetBackgroundFader hide the dimmed background.
      ViewIds.close -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
  }

  override fun openImportFilePicker() {
    // Lets the user pick any openable document of any MIME type; the result comes back through
    // onActivityResult.
    Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
      addCategory(Intent.CATEGORY_OPENABLE)
      type = "*/*"
    }.also {
      startActivityForResult(it, OPEN_DOCUMENT_REQUEST_CODE)
    }
  }

  override fun showSku(skuDetails: SkuDetails) = billingManager.launchBillingFlow(
    requireActivity(),
    skuDetails
  )

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Other request codes, a cancelled pick and a missing Intent are ignored; the chosen URI
    // reaches the presenter as a string.
    if (requestCode == OPEN_DOCUMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
      data.data?.also { presenter.onImportFileChosen(it.toString()) }
    }
  }

  /**
   * Has three outcomes: an already granted permission is reported at once, a permission that needs
   * a rationale is left to the presenter, and otherwise the system is asked and the answer arrives
   * in onRequestPermissionsResult.
   */
  override fun ensurePermission(permission: String, requestCode: Int) {
    if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
        presenter.onPermissionRationale(permission, requestCode, false)
        return
      }
      requestPermission(permission, requestCode)
    } else {
      presenter.onPermissionGranted(requestCode)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Uses the fragment's own inflater and does not attach the layout to the container.
    binding = SettingsBinding.inflate(layoutInflater)
    return requireBinding.root
  }

  override fun close() = requireActivity().onBackPressed()

  override fun onDestroyView() {
    // Resets the status bar colour, which the sheet fader may have left dimmed.
    context?.let {
      activity?.window?.statusBarColor =
        resolveColorInt(ResColor(ColorIds.statusBar), it)
    }
    // Detaches the adapter so the RecyclerView does not outlive the view through it.
    requireBinding.recyclerView.adapter = null
    super.onDestroyView()
    // Must run before the binding is cleared, because the behavior is found through the binding.
    bottomSheetBehavior.setBottomSheetCallback(null)
    binding = null
  }

  override fun setItems(items: List<SettingsItem>) = adapter.submitItems(items)

  /**
   * The request code comes back as requestCode in
   * onRequestPermissionsResult.
   */
  override fun requestPermission(permission: String, requestCode: Int) = requestPermissions(
    arrayOf(permission),
    requestCode
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Throws if the layout has no toolbar with this id.
    view.findViewById<Toolbar>(ViewIds.toolbar)!!.apply {
      setTitle(StringIds.title)
      navigationIcon =
        ContextCompat.getDrawable(requireContext(), DrawableIds.backIcon)
      setNavigationOnClickListener(::onNavigationClick)
    }
    requireBinding.recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())
      // Fixed size lets RecyclerView skip relayout of itself when item contents change.
      setHasFixedSize(true)
      adapter = this@SettingsFragment.adapter
    }
    setupBottomSheet()
  }

  override fun showDialog(
    title: String,
    message: String,
    cancellable: Boolean,
    positiveButton: String?,
    positiveCallback: (() -> Unit)?,
    negativeButton: String?,
    negativeCallback: (() -> Unit)?
  ) = MaterialDialog(requireContext()).apply {
    title(null, title)
    message(null, message)
    cancelable(cancellable)
    // A button is added only when both its label and its callback are non-null; otherwise the
    // dialog has no such button.
    if (positiveCallback != null && positiveButton != null) positiveButton(
      null,
      positiveButton
    ) { positiveCallback() }
    if (negativeCallback != null && negativeButton != null) negativeButton(
      null,
      negativeButton
    ) { negativeCallback() }
  }.show()

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // Only the first result is read, since requestPermission asks for one permission; an empty
    // array, as after a cancelled request, counts as denied.
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      presenter.onPermissionGranted(requestCode)
    } else {
      presenter.onPermissionDenied(requestCode)
    }
  }

  /**
   * Builds the Dagger component from services found through ServiceLocator for this fragment plus
   * the SettingsDependencies entry, and then injects this fragment's fields.
   */
  override fun setupViews() = DaggerSettingsComponent.builder()
    .dependencies(
      ServiceLocator.of(this).get(ServiceProvider::class),
      ServiceLocator.of(this).get(AnalyticsProvider::class),
      ServiceLocator.of(this).get(BillingProvider::class),
      ServiceLocator.of(this).get(RepositoryComponent::class),
      findComponentDependencies()[SettingsDependencies::class.java as Class<Any>] as SettingsDependencies
    )
    .inject(this)
}
