/*
 * Callback pair for an action on one RecyclerView view holder and for data changes.
 */
package app.worldclock;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {
    void onViewHolderAction(RecyclerView.ViewHolder viewHolder);
    void onDataChanged();
}
