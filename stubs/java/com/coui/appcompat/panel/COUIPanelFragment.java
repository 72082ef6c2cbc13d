// Stand-in for the vendor UI library's panel fragment: a page of a bottom sheet, built here as a
// vertical LinearLayout of a drag handle, a toolbar, a title and a content frame that the page
// fills with its own child fragment.
package com.coui.appcompat.panel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.coui.appcompat.toolbar.COUIToolbar;

public class COUIPanelFragment extends Fragment {

    /** Asked before the sheet is dragged; false keeps it in place. */
    public interface PanelDragListener {
        boolean onDragWhileEditing();
    }

    private final int contentResId = View.generateViewId();
    private View dragView;
    private COUIDraggableVerticalLinearLayout draggableLinearLayout;
    private FrameLayout contentView;
    private COUIToolbar toolbar;
    private TextView titleView;
    private CharSequence title;
    private DialogInterface.OnKeyListener dialogOnKeyListener;
    private PanelDragListener panelDragListener;
    private View.OnTouchListener outSideViewOnTouchListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        COUIDraggableVerticalLinearLayout root = new COUIDraggableVerticalLinearLayout(inflater.getContext());
        draggableLinearLayout = root;
        dragView = new View(inflater.getContext());
        root.addView(dragView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(inflater.getContext().getResources().getDisplayMetrics().density * 8)));
        toolbar = new COUIToolbar(inflater.getContext());
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(inflater.getContext());
        titleView.setText(title);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(contentResId);
        contentView = content;
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /** Fills the panel once its view exists. */
    public void initView(View panelView) {
    }

    /** Called when the panel comes to the front of its sheet. */
    public void onShow(Boolean isShowOnFirstPanel) {
    }

    /** Called when the panel leaves the front of its sheet. */
    public void onHide() {
    }

    public int getContentResId() {
        return contentResId;
    }

    /** The frame that holds the page's content. */
    public View getContentView() {
        return contentView;
    }

    public COUIDraggableVerticalLinearLayout getDraggableLinearLayout() {
        return draggableLinearLayout;
    }

    public View getDragView() {
        return dragView;
    }

    public void hideDragView() {
        if (dragView != null) {
            dragView.setVisibility(View.GONE);
        }
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(COUIToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public DialogInterface.OnKeyListener getDialogOnKeyListener() {
        return dialogOnKeyListener;
    }

    public void setDialogOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialogOnKeyListener = listener;
    }

    public PanelDragListener getPanelDragListener() {
        return panelDragListener;
    }

    public void setPanelDragListener(PanelDragListener listener) {
        panelDragListener = listener;
    }

    public View.OnTouchListener getOutSideViewOnTouchListener() {
        return outSideViewOnTouchListener;
    }

    public void setOutSideViewOnTouchListener(View.OnTouchListener listener) {
        outSideViewOnTouchListener = listener;
    }
}
