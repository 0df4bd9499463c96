/* Small working replacement for Fragmentation (not the library itself): a fragment that
 * SupportActivity can load, show and hide, and that is told when it becomes visible to the user. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {

    /**
     * Called once, the first time the fragment becomes visible (again after its view is re-created).
     */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** The fragment became visible to the user. */
    void onSupportVisible();

    /** The fragment stopped being visible to the user. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /**
     * Back was pressed while this fragment is shown.
     *
     * @return true if the fragment handled it, so the activity does nothing more
     */
    boolean onBackPressedSupport();
}
