// Stand-in for the vendor UI library's search bar: a row holding an EditText. Its state is 0 when
// idle and 1 while the text is being edited; listeners are told of each change.
package com.coui.appcompat.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class COUISearchBar extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_EDIT = 1;

    /** Told when the bar's state changes. */
    public interface g_2 {
        default void a(int oldState, int newState) {
        }
    }

    /** Told of state changes by name. */
    public interface SearchBarListener extends g_2 {
        default void animateSearchBar(int oldState, int newState) {
        }

        @Override
        default void a(int oldState, int newState) {
            animateSearchBar(oldState, newState);
        }
    }

    private final EditText searchEditText;
    private final CopyOnWriteArrayList<g_2> listeners = new CopyOnWriteArrayList<>();
    private int searchState = STATE_NORMAL;
    private float animateHeightPercent = 1f;

    public COUISearchBar(Context context) {
        this(context, null);
    }

    public COUISearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public COUISearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        searchEditText.setOnFocusChangeListener((v, hasFocus) -> changeState(hasFocus ? STATE_EDIT : STATE_NORMAL));
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public int getSearchState() {
        return searchState;
    }

    public void changeState(int state) {
        if (state == searchState) {
            return;
        }
        int old = searchState;
        searchState = state;
        for (g_2 listener : listeners) {
            listener.a(old, state);
        }
    }

    /** Adds a state listener. */
    public void d0(g_2 listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /** Removes a state listener; null removes all. */
    public void d1(g_2 listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    public void addSearchBarListener(SearchBarListener listener) {
        d0(listener);
    }

    /** How much of the bar's height is shown while it collapses (1 all). */
    public void setSearchViewAnimateHeightPercent(float percent) {
        animateHeightPercent = percent;
        searchEditText.setAlpha(percent);
    }
}
