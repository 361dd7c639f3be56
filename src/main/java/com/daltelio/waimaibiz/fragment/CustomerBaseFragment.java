/*
 * Works out visibility again on every pager-hint or show/hide change and calls lazyLoad each time
 * the fragment comes into view. A subclass must therefore guard against a call that arrives before
 * its views exist.
 */
package com.daltelio.waimaibiz.fragment;

/**
 * A fragment that loads its data only while the user can see it: isVisible follows both a pager's
 * user-visible hint and show/hide, and lazyLoad() runs each time the fragment becomes visible.
 */
public abstract class CustomerBaseFragment extends BaseFragment {
    /**
     * This starts true, so a fragment that is outside any pager and never hidden counts as visible
     * from the start.
     */
    protected boolean isVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibilityChanged();
    }

    private void visibilityChanged() {
        isVisible = getUserVisibleHint() && !isHidden();
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
