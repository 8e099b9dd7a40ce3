// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served
// here): the one member the project's bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
