/* Small working replacement for Fragmentation (not the library itself): an androidx Fragment that
 * works out whether the user can see it (resumed, not hidden, the current ViewPager page, and its
 * parent fragment visible) and calls onLazyInitView on the first time it can. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private boolean mResumedForVisibility;
    private Bundle mSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumedForVisibility = true;
        dispatchSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumedForVisibility = false;
        dispatchSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            dispatchSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own lazy init.
        mLazyInitDone = false;
        mIsSupportVisible = false;
    }

    /**
     * Called once, the first time the fragment becomes visible (again after its view is re-created).
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Whether the user can see the fragment now. */
    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @SuppressWarnings("deprecation")
    private boolean computeSupportVisible() {
        if (!mResumedForVisibility || !isAdded() || isHidden() || !getUserVisibleHint() || getView() == null) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).isSupportVisible();
        }
        if (parent != null) {
            return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
        }
        return true;
    }

    private void dispatchSupportVisible() {
        boolean visible = computeSupportVisible();
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible && !mLazyInitDone) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
        // Child fragments follow their parent's visibility.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchSupportVisible();
                }
            }
        }
    }
}
