// Stand-in for the vendor UI library's animated search view: a search field (androidx SearchView)
// with a functional button beside it.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

public class COUISearchViewAnimate extends LinearLayout {
    private SearchView searchView;
    private Button functionalButton;

    public COUISearchViewAnimate(Context context) {
        super(context);
        init(context);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public COUISearchViewAnimate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        searchView = new SearchView(context);
        functionalButton = new Button(context);
        addView(searchView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(functionalButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public Button getFunctionalButton() {
        return functionalButton;
    }

    /** Sets the search state: 1 opens the field for input, any other state closes it. */
    public void J(int state) {
        searchView.setIconified(state != 1);
    }

    /** Shows or hides the input method of the field; hiding it takes the focus off the field. */
    public void g0(boolean show) {
        if (show) {
            searchView.requestFocus();
        } else {
            searchView.clearFocus();
        }
    }
}
