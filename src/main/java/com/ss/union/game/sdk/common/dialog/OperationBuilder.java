/*
 * Puts a first page inside a non-cancelable, untitled DialogFragment and shows it on the Activity
 * that LGSDKCore tracks as resumed. The dialog's only view is a FrameLayout with the CONTAINER_ID
 * resource id. The first page is added to it as a child fragment, and BaseFragment.navigation
 * later swaps pages in the same container.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.util.LogDevKitUtils;

/**
 * Opens an SDK window (a dialog) on the resumed Activity, holding the given page. The page closes
 * the window itself; back does not.
 */
public class OperationBuilder {
    /**
     * This is a resource name, not a literal id; the host app must define it, or getIdentifier
     * returns 0.
     */
    static final String CONTAINER_ID = "lg_operation_container";
    private static final String TAG = "lg_operation_dialog";

    private final BaseFragment fragment;

    public OperationBuilder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        Activity activity = LGSDKCore.getResumedActivity();
        // With no resumed Activity, the window is dropped with only a log line, and the caller
        // gets no signal.
        if (activity == null) {
            LogDevKitUtils.logRealName("no resumed activity to show " + fragment.getClass().getSimpleName());
            return;
        }
        OperationDialog dialog = new OperationDialog();
        dialog.firstPage = fragment;
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Non-cancelable means back and outside taps leave the window open.
        dialog.setCancelable(false);
        dialog.show(activity.getFragmentManager(), TAG);
    }

    public static class OperationDialog extends DialogFragment {
        private BaseFragment firstPage;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout pageContainer = new FrameLayout(getContext());
            pageContainer.setId(ResourceUtils.getIdByName(CONTAINER_ID));
            return pageContainer;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // On recreation, the child manager restores the pages itself and firstPage is null.
            // Adding only on a fresh state avoids a duplicate page.
            if (firstPage != null && savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(view.getId(), firstPage).commit();
            }
        }
    }
}
