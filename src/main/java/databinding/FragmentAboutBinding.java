/*
 * Binds the About screen's layout. inflate builds the view tree and can add it to a parent, and
 * bind looks up the title, the version and four social buttons by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.nordedor.panorama.R;

/**
 * View binding of fragment_about.xml.
 */
public final class FragmentAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView versionText;
    /**
     * The buttons are typed as plain View, so any view class used for them in the layout fits.
     */
    public final View facebookButton;
    public final View twitterButton;
    public final View telegramButton;
    public final View vkButton;

    private FragmentAboutBinding(LinearLayout rootView, TextView titleText, TextView versionText, View facebookButton, View twitterButton, View telegramButton, View vkButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.versionText = versionText;
        this.facebookButton = facebookButton;
        this.twitterButton = twitterButton;
        this.telegramButton = telegramButton;
        this.vkButton = vkButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout root's layout_ attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps root as the inflated
        // view, since inflate would return the parent if it attached during inflation.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutBinding bind(View rootView) {
        // Views are found with plain findViewById and not checked, so a view absent from the
        // layout leaves its field null. The root must be a LinearLayout or the cast throws.
        return new FragmentAboutBinding((LinearLayout) rootView, rootView.findViewById(R.id.title_text), rootView.findViewById(R.id.version_text), rootView.findViewById(R.id.facebook_button), rootView.findViewById(R.id.twitter_button), rootView.findViewById(R.id.telegram_button), rootView.findViewById(R.id.vk_button));
    }
}
