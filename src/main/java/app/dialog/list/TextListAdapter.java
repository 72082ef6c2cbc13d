/*
 * Backs a plain text dialog list: getView binds the title, an optional per-row text appearance and
 * a divider through bindView, then sets the padding of the row's main layout through
 * applyItemPadding. There is no constructor, so context, layoutResId and items are public fields
 * the caller must set before the list asks for views. The two padding flags add extra space above
 * the first row or below the last.
 */
package app.dialog.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.colors.R;

/**
 * 文本类型的 AlertDialog 列表使用的 Adapter
 */
public class TextListAdapter extends BaseAdapter {

    public int layoutResId;
    public Context context;
    public CharSequence[] items;
    /**
     * Indexed by position when non-null, so it must be at least as long as items; a value of 0 or
     * less selects the default item style.
     */
    public int[] textStyles;
    public boolean topPaddingEnabled;
    public boolean bottomPaddingEnabled;

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return items == null ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding runs first so the padding step can find main_layout in a freshly inflated view
        // as well as in a recycled one.
        View view = bindView(position, convertView, parent);
        View layout = view.findViewById(R.id.main_layout);
        applyItemPadding(position, layout);
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A recycled row keeps its holder in the view tag, so the child lookups run only once per
        // inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.textView = convertView.findViewById(android.R.id.text1);
            mViewHolder.itemDivider = convertView.findViewById(R.id.item_divider);
            mViewHolder.mainLayout = convertView.findViewById(R.id.main_layout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.textView.setText(getItem(position));
        // When textStyles is null the appearance is left as the layout, or the row's previous
        // bind, set it.
        if (textStyles != null) {
            int style = textStyles[position];
            if (style > 0) {
                mViewHolder.textView.setTextAppearance(context, style);
            } else {
                mViewHolder.textView.setTextAppearance(context, R.style.DefaultDialogItemTextStyle);
            }
        }
        if (mViewHolder.itemDivider != null) {
            // The divider appears only between rows; a single row or the last row has none.
            if (getCount() > 1 && position != getCount() - 1) {
                mViewHolder.itemDivider.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.itemDivider.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public final void applyItemPadding(int position, View view) {
        // Resources are read on every call. Top padding and the ordinary bottom padding come from
        // the same dimension, so middle rows get equal space above and below.
        int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.coui_bottom_alert_dialog_vertical_button_padding_bottom_extra_new);
        int topPadding = context.getResources().getDimensionPixelSize(R.dimen.coui_bottom_alert_dialog_vertical_button_padding_vertical_new);
        int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.alert_dialog_list_item_padding_left);
        int bottomPaddingItem = context.getResources().getDimensionPixelSize(R.dimen.coui_bottom_alert_dialog_vertical_button_padding_vertical_new);
        int rightPadding = context.getResources().getDimensionPixelSize(R.dimen.alert_dialog_list_item_padding_right);
        int minHeight = context.getResources().getDimensionPixelSize(R.dimen.alert_dialog_list_item_min_height);
        // The last-row check comes first, so with one row and both flags on, that row gets only
        // the extra bottom space. Example: with 3 rows and both flags on, row 0 gets top plus
        // extra, row 2 gets bottom plus extra, and row 1 gets plain padding.
        if (position == getCount() - 1 && bottomPaddingEnabled) {
            int bottom = bottomPaddingItem + bottomPadding;
            view.setPadding(leftPadding, topPadding, rightPadding, bottom);
        } else if (position == 0 && topPaddingEnabled) {
            // The extra amount used at the bottom is also the amount added at the top.
            int top = topPadding + bottomPadding;
            view.setPadding(leftPadding, top, rightPadding, bottomPaddingItem);
        } else {
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPaddingItem);
        }
    }

    public void setBottomPaddingEnabled(boolean state) {
        this.bottomPaddingEnabled = state;
    }

    public void setTopPaddingEnabled(boolean state) {
        this.topPaddingEnabled = state;
    }

    public class ViewHolder {
        public TextView textView;
        public ImageView itemDivider;
        public LinearLayout mainLayout;
    }
}
