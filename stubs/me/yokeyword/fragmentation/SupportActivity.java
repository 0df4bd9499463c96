/* Small working replacement for Fragmentation (not the library itself): an AppCompatActivity that
 * loads several root fragments into one container and switches between them by showing one and
 * hiding others, finds them again by class after re-creation, and routes back presses through
 * onBackPressedSupport. */
package me.yokeyword.fragmentation;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds all the fragments to the container (each tagged with its class name) and hides all but
     * the one at showPosition.
     */
    public void loadMultipleRootFragment(@IdRes int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows showFragment and hides hideFragment; with a null hideFragment every other fragment is
     * hidden.
     */
    public void showHideFragment(ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The fragment of that class loaded by loadMultipleRootFragment, or null.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Pops the back stack, or finishes the activity when it is empty.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
