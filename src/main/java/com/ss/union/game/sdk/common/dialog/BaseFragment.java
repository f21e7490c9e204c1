package com.ss.union.game.sdk.common.dialog;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.ResourceUtils;

/**
 * A page of an SDK window (see OperationBuilder). Its view is getContentView() or, when that is
 * null, the layout named by getLayoutId(), inside containerView. Once the view exists it reads its
 * arguments and runs init(): initView(), initListener(), initData().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and null before it, so findViewById(String) only works once the view
     * exists.
     */
    protected FrameLayout containerView;

    protected abstract String getLayoutId();

    protected View getContentView() {
        return null;
    }

    /**
     * @return false when the arguments can't build this page; the window is then closed
     */
    protected boolean initArgument(Bundle bundle) {
        return true;
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void init() {
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page's content sits inside this wrapper, so findViewById(String) searches only this
        // page.
        containerView = new FrameLayout(getContext());
        View content = getContentView();
        if (content == null) {
            // Inflated with containerView for layout params but not attached, since addView below
            // attaches it once. A layout name that isn't found gives id 0, and inflate then
            // throws.
            content = inflater.inflate(ResourceUtils.getLayoutIdByName(getLayoutId()), containerView, false);
        }
        containerView.addView(content);
        return containerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are checked before init(), and getArguments() may be null. On false the window
        // closes and init() never runs.
        if (!initArgument(getArguments())) {
            close();
            return;
        }
        init();
    }

    public View findViewById(String name) {
        return containerView.findViewById(ResourceUtils.getIdByName(name));
    }

    /**
     * The window this page shows in.
     */
    public Window getWindow() {
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            // Inside an SDK window the page draws in the dialog's window, not the Activity's.
            return ((DialogFragment) parent).getDialog().getWindow();
        }
        return getActivity().getWindow();
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape, undefined included, is handled as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenChange2Landscape();
        } else {
            screenChange2Portrait();
        }
    }

    /** Called when the screen turns to landscape; a page with its own landscape layout rebuilds here. */
    protected void screenChange2Landscape() {
    }

    /** Called when the screen turns to portrait. */
    protected void screenChange2Portrait() {
    }

    /**
     * Opens the next page in the same window, in place of this one.
     */
    public void navigation(BaseFragment next) {
        // The container id exists only in OperationDialog's view, so only pages hosted there can
        // navigate. The replaced page goes on no back stack. commitAllowingStateLoss lets this run
        // after state is saved, and such a change can be lost on restore.
        getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getIdByName(OperationBuilder.CONTAINER_ID), next)
                .commitAllowingStateLoss();
    }

    /**
     * Closes the window this page shows in.
     */
    public void close() {
        // Outside a DialogFragment this does nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        }
    }
}
