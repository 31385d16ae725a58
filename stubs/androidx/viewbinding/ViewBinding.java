/*
 * Stand-in for androidx.viewbinding.ViewBinding, the view binding runtime that no registry here
 * serves: the one interface that the binding classes in com.lornerix.databinding implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
