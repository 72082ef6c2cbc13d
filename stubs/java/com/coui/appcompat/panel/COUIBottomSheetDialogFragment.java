// Stand-in for the vendor UI library's bottom sheet dialog fragment: it shows a
// COUIBottomSheetDialog that holds a stack of COUIPanelFragment pages, the first one set by
// setMainPanelFragment.
package com.coui.appcompat.panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class COUIBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private final int containerId = View.generateViewId();
    private COUIPanelFragment mainPanelFragment;
    private COUIPanelFragment currentPanelFragment;
    private int height;
    private boolean showInMaxHeight;
    private boolean supportExitBlockingAnimation;
    private COUIBottomSheetDialog bottomSheetDialog;
    private Runnable onDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(requireContext(), getTheme());
        if (height > 0) {
            dialog.setHeight(height);
        }
        dialog.setIsShowInMaxHeight(showInMaxHeight);
        dialog.setOnKeyListener((d, keyCode, event) -> currentPanelFragment != null
                && currentPanelFragment.getDialogOnKeyListener() != null
                && currentPanelFragment.getDialogOnKeyListener().onKey(d, keyCode, event));
        bottomSheetDialog = dialog;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(containerId);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mainPanelFragment != null && getChildFragmentManager().findFragmentById(containerId) == null) {
            getChildFragmentManager().beginTransaction().replace(containerId, mainPanelFragment).commitNow();
            currentPanelFragment = mainPanelFragment;
            mainPanelFragment.onShow(true);
        }
    }

    public void setMainPanelFragment(COUIPanelFragment fragment) {
        mainPanelFragment = fragment;
        currentPanelFragment = fragment;
    }

    public COUIPanelFragment getMainPanelFragment() {
        return mainPanelFragment;
    }

    /** Shows another page over the current one, which is hidden but kept; backToFirstPanel returns. */
    public void replacePanelFragment(COUIPanelFragment fragment) {
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentPanelFragment != null) {
            currentPanelFragment.onHide();
            transaction.hide(currentPanelFragment);
        }
        transaction.add(containerId, fragment).addToBackStack(null).commit();
        currentPanelFragment = fragment;
        fragment.onShow(false);
    }

    public void backToFirstPanel() {
        if (currentPanelFragment == mainPanelFragment) {
            return;
        }
        if (currentPanelFragment != null) {
            currentPanelFragment.onHide();
        }
        getChildFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        currentPanelFragment = mainPanelFragment;
        if (mainPanelFragment != null) {
            mainPanelFragment.onShow(true);
        }
    }

    /** The sheet's bounce when a tap falls outside an allowed area; the sheet does not move here. */
    public void doFeedbackAnimation() {
    }

    public void setHeight(int height) {
        this.height = height;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setHeight(height);
        }
    }

    public void setIsShowInMaxHeight(boolean maxHeight) {
        showInMaxHeight = maxHeight;
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setIsShowInMaxHeight(maxHeight);
        }
    }

    public void setSupportExitBlockingAnimation(boolean support) {
        supportExitBlockingAnimation = support;
    }

    /** Run once the sheet is dismissed. */
    public void setOnDismissListener(Runnable listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.run();
        }
    }

    public COUIBottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    protected Fragment getCurrentPanelFragment() {
        return currentPanelFragment;
    }
}
