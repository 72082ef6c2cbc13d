/*
 * Drives drag-to-reorder for the city list through ItemTouchHelper. Items can be dragged in all
 * four directions but never swiped, and long-press starting is off, so a drag begins only when
 * startDrag is called on the helper. onMove hands each swap to CityListAdapter2.moveItem, tells
 * the FirstItemListener when an item lands at position 0, and gives a short vibration. onMoved
 * then announces the new position for accessibility, and onSelectedChanged lifts the holder when a
 * drag starts and drops the same remembered holder when it ends.
 */
package app.worldclock;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cities.CityListAdapter2;
import app.resources.StringResources;
import app.util3.LinearMotorHelper;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public CityListAdapter2 adapter;
    public FirstItemListener firstItemListener;
    public Context context;
    /**
     * Holds the holder picked up by the latest drag; it is kept after the drop and replaced on the
     * next drag.
     */
    public CityListAdapter2.CityViewHolder selectedHolder;
    public LinearMotorHelper vibrator;

    public ItemDragCallback(Context context, CityListAdapter2 adapter, FirstItemListener firstItemListener) {
        this.adapter = adapter;
        this.vibrator = new LinearMotorHelper(context);
        this.firstItemListener = firstItemListener;
        this.context = context;
    }

    /**
     * Plays one weak short vibration. It runs on each accepted move and when the drag returns to
     * idle.
     */
    public void releaseVibrator() {
        if (this.vibrator != null) {
            this.vibrator.vibrateWeakShortOnce(true);
        }
    }

    // Picks, in the drag direction, the candidate whose edge (or vertical center) lies farthest past the dragged item.
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder viewHolder, List<RecyclerView.ViewHolder> list, int curX, int curY) {
        // width and height hold the dragged item's current right and bottom edges. left and top
        // hold how far it has moved from its laid-out position, where positive means right or
        // down.
        int width = curX + viewHolder.itemView.getWidth();
        int height = curY + viewHolder.itemView.getHeight();
        int left = curX - viewHolder.itemView.getLeft();
        int top = curY - viewHolder.itemView.getTop();
        int size = list.size();
        RecyclerView.ViewHolder winner = null;
        // Starting at -1 lets the first qualifying target win, and later ones must overlap
        // farther. All four checks share this score, so on a diagonal drag the largest horizontal
        // or vertical overlap wins.
        int winnerScore = -1;
        for (int index = 0; index < size; index++) {
            RecyclerView.ViewHolder target = list.get(index);
            if (left > 0) {
                // Example: an item laid out at left 0 with width 100, dragged to curX 60, has its
                // right edge at 160. A target whose right is 150 gives diffRight -10 and score 10,
                // and it qualifies because 150 exceeds the dragged item's laid-out right of 100.
                int diffRight = target.itemView.getRight() - width;
                if (diffRight < 0 && target.itemView.getRight() > viewHolder.itemView.getRight() && Math.abs(diffRight) > winnerScore) {
                    winner = target;
                    winnerScore = Math.abs(diffRight);
                }
            }
            if (left < 0) {
                int diffLeft = target.itemView.getLeft() - curX;
                if (diffLeft > 0 && target.itemView.getLeft() < viewHolder.itemView.getLeft() && Math.abs(diffLeft) > winnerScore) {
                    winner = target;
                    winnerScore = Math.abs(diffLeft);
                }
            }
            if (top < 0) {
                // Vertical moves compare against the target's center. When moving up, the dragged
                // top must have passed above the center of a target that lies above the item.
                int diffTop = (target.itemView.getTop() + (target.itemView.getHeight() / 2)) - curY;
                if (diffTop > 0 && (target.itemView.getTop() + (target.itemView.getHeight() / 2)) < viewHolder.itemView.getTop() && Math.abs(diffTop) > winnerScore) {
                    winner = target;
                    winnerScore = Math.abs(diffTop);
                }
            }
            if (top > 0) {
                int diffBottom = (target.itemView.getBottom() - (target.itemView.getHeight() / 2)) - height;
                if (diffBottom < 0 && (target.itemView.getBottom() - (target.itemView.getHeight() / 2)) > viewHolder.itemView.getBottom() && Math.abs(diffBottom) > winnerScore) {
                    winner = target;
                    winnerScore = Math.abs(diffBottom);
                }
            }
        }
        return winner;
    }

    public boolean isLongPressDragEnabled() {
        return false;
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe is ever started and onSwiped has nothing to do.
        return makeMovementFlags(ItemTouchHelper.UP
            | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder viewHolder2) {
        int targetPosition;
        // Items of different view types never trade places, and returning false keeps
        // ItemTouchHelper from calling onMoved.
        if (viewHolder.getItemViewType() != viewHolder2.getItemViewType()) {
            return false;
        }
        targetPosition = viewHolder2.getBindingAdapterPosition();
        if (adapter != null) {
            // The last argument tells the adapter whether the list is laid out as a grid.
            adapter.moveItem(viewHolder.getBindingAdapterPosition(), targetPosition,
                    recyclerView.getLayoutManager() instanceof GridLayoutManager);
        }
        if (firstItemListener != null && targetPosition == 0) {
            firstItemListener.onFirstItemMoved();
        }
        releaseVibrator();
        return true;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                        @NonNull RecyclerView.ViewHolder viewHolder2, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, viewHolder2, toPos, x, y);
        if (context != null && adapter != null) {
            // The plural form is chosen by the 1-based position, which is formatted together with
            // the item count. Moving to toPos 2 in a list of 5 passes 3 and 5.
            recyclerView.announceForAccessibility(String.format(context.getResources().getQuantityString(
                        StringResources.talk_back_voice_time_order,
                        toPos + 1,
                        Integer.valueOf(toPos + 1),
                        Integer.valueOf(adapter.getItemCount())
            )));
        }
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is ItemTouchHelper.ACTION_STATE_IDLE. Any other state with a city holder
        // marks a drag start and lifts that holder.
        if (!(actionState == 0 || !(viewHolder instanceof CityListAdapter2.CityViewHolder) || viewHolder == null)) {
            selectedHolder = (CityListAdapter2.CityViewHolder) viewHolder;
            selectedHolder.startLiftAnimation();
        }
        // On return to idle, the holder stored at drag start gets the drop animation.
        if (!(actionState != 0 || selectedHolder == null || selectedHolder == null)) {
            selectedHolder.startDropAnimation();
        }
        if (actionState == 0) {
            releaseVibrator();
        }
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
