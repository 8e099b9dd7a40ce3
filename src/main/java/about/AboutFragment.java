/*
 * Android screen that shows the app version, a multicoloured title and social link buttons, and
 * acts as the AboutView of an AboutPresenter. setupViews builds the About component from analytics
 * and billing providers found through ServiceLocator and injects into the fragment. Taps on link
 * buttons and the toolbar's back arrow go through static handlers to the presenter. The presenter
 * calls back openUrl, close and showVersion. The view binding lives from onCreateView to
 * onDestroyView.
 */
package about;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsProvider;
import app.mvp.MvpFragment;
import app.runner.ServiceLocator;
import app.billing.api.BillingProvider;
import component.DaggerAboutComponent;
import logging.Logger;
import databinding.FragmentAboutBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import resources.R;

public final class AboutFragment extends MvpFragment<AboutPresenter, AboutView> implements AboutView {

    @Nullable
    private Toolbar toolbar;
    
    @Nullable
    private FragmentAboutBinding binding;

    /**
     * Fails at once if called while the binding field is null, which is before onCreateView or
     * after onDestroyView.
     */
    @NonNull
    private FragmentAboutBinding getBinding() {
        FragmentAboutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Both providers are looked up through ServiceLocator by their Kotlin class, and inject fills
     * this fragment's injected members from the built component.
     */
    @Override
    protected void setupViews() {
        DaggerAboutComponent.factory().create(
                (AnalyticsProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class)),
                (BillingProvider) ServiceLocator.of(this).get(Reflection.getOrCreateKotlinClass(BillingProvider.class)))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FragmentAboutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void close() {
        // Closing is done as a back press on the host activity, so the activity's back handling
        // decides what is shown next.
        requireActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy. After this, getBinding fails until a new view is
        // created.
        binding = null;
    }

    @Override
    public void openUrl(@NonNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void showVersion(boolean isPro) {
        // The version name fills %s, so the label reads ver. followed by the version name, with
        // PRO appended when isPro is true.
        String format = isPro ? "ver. %s PRO" : "ver. %s";
        String version;
        try {
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            // Substitute the version if an exception occurs
            version = "2.0";
        }
        TextView textView = getBinding().versionText;
        String versionLabel = String.format(format, version);
        Intrinsics.checkNotNullExpressionValue(versionLabel, "java.lang.String.format(format, *args)");
        textView.setText(versionLabel);
    }

    private void setupTitleAndLinks() {
        // Each letter of the title gets its own font colour, and Html.fromHtml turns the markup
        // into styled text.
        getBinding().titleText.setText(Html.fromHtml("<font color='#f44336'>P</font><font color='#ff9800'>a</font><font color='#fdd835'>n</font><font color='#4caf50'>o</font><font color='#03a9f4'>r</font><font color='#3f51b5'>a</font><font color='#9c27b0'>m</font><font color='#f44336'>a</font>"));
        // Each button passes this fragment to a static handler that sends the matching LinkType to
        // the presenter. No button here sends WEB_SITE.
        getBinding().facebookButton.setOnClickListener(view -> {
            onFacebookClick(AboutFragment.this, view);
        });
        getBinding().twitterButton.setOnClickListener(view -> {
            onTwitterClick(AboutFragment.this, view);
        });
        getBinding().telegramButton.setOnClickListener(view -> {
            onTelegramClick(AboutFragment.this, view);
        });
        getBinding().vkButton.setOnClickListener(view -> {
            onVkClick(AboutFragment.this, view);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is looked up in the inflated view. If it is missing, title, back icon and
        // back handling are skipped, but the title text and link buttons are still set up.
        toolbar = view.findViewById(R.id.toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.about_title);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(
                    navigationButton -> {
                        onCloseClick(AboutFragment.this, navigationButton);
                    });
        }
        setupTitleAndLinks();
    }

    private static void onFacebookClick(AboutFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getPresenter().openLink(LinkType.FACEBOOK);
    }

    private static void onTwitterClick(AboutFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getPresenter().openLink(LinkType.TWITTER);
    }

    private static void onTelegramClick(AboutFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getPresenter().openLink(LinkType.TELEGRAM);
    }

    private static void onVkClick(AboutFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getPresenter().openLink(LinkType.VK);
    }

    private static void onCloseClick(AboutFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getPresenter().close();
    }
}
