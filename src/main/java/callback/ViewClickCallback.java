package callback;

import android.view.View;

/**
 * A click listener that a binding hands to its views; it passes each click to the binding with
 * the source id the binding gave it.
 */
public final class ViewClickCallback implements View.OnClickListener {
    private final ClickCallbackListener mListener;
    private final int mSourceId;

    public ViewClickCallback(ClickCallbackListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The binding tells its views apart by the source id fixed at construction, not by the
        // view.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface ClickCallbackListener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
