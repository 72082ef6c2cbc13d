/*
 * Binds a SpotifyItemVM to the VIP item layout through a two-bit dirty mask. Bit 0x1 marks a new
 * view model and bit 0x2 marks a full refresh, and executeBindings reads and clears that mask
 * under the instance lock before it touches any view. The tips string is formatted into
 * spotifyVipContent only on a full refresh, while the click listener on spotifyVipLink is rewired
 * when either bit is set. setViewModel and invalidateAll each set a bit and ask the framework to
 * schedule executeBindings, and one VipClickListener instance is reused across rebinds.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.spotify.viewmodel.SpotifyItemVM;

import app.res.BindingIds;
import app.res.IdResources;
import app.resources.StringIds;
import app.spotify.ui2.TextFormatBindingAdapter;

public class ItemSpotifyVipBindingImpl extends ItemSpotifyVipBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the icon's view id to slot 3 of the bindings array that mapBindings fills; the
        // private constructor casts that slot to the ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        int id0 = IdResources.spotify_vip_icon;
        sViewsWithIds.put(id0, 3);
    }

    /**
     * Created on the first rebind that has a non-null view model, then reused with a new target on
     * each later rebind.
     */
    private VipClickListener vipClickListener;

    public ItemSpotifyVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root FrameLayout at 0, the two TextViews at 1 and 2, and the icon at 3,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSpotifyVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the tags on the views mapBindings located, before setRootTag stores this binding
        // on the root.
        this.spotifyVipContent.setTag(null);
        this.spotifyVipLink.setTag(null);
        this.spotifyVipTips.setTag(null);
        setRootTag(root);
        // Starts with mask 0x2, so the first executeBindings loads the tips text as well as the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, which is harmless because 0x2 already
                // passes both tests in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SpotifyItemVM) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the id is not a variable of this layout.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpotifyItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, so with mask 0x1 the 0x3 test passes and the listener is rewired,
            // but 0x1 & 0x2 is 0 and the tips text is not reloaded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means bits set while this pass runs stay for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyItemVM viewModel = mViewModel;

        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSpotifyVipContentAndroidStringSpotifyVipTips = null;
        com.oplus.spotify.databinding.ItemSpotifyVipBindingImpl.VipClickListener viewModelOnVipClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both causes; with a null view model the local stays null, so
        // setOnClickListener below removes any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onVipClick
                    viewModelOnVipClickAndroidViewViewOnClickListener = (((vipClickListener == null) ? (vipClickListener = new VipClickListener()) : vipClickListener).setValue(viewModel));
                }
        }
        // The text comes from a resource and does not read the view model, so only a full refresh
        // (0x2) fetches it.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @string/spotify_vip_tips
                androidxDatabindingViewDataBindingSafeUnboxSpotifyVipContentAndroidStringSpotifyVipTips = spotifyVipContent.getResources().getString(StringIds.spotify_vip_tips);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            TextFormatBindingAdapter.applyFormatText(this.spotifyVipContent, androidxDatabindingViewDataBindingSafeUnboxSpotifyVipContentAndroidStringSpotifyVipTips);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.spotifyVipLink.setOnClickListener(viewModelOnVipClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Forwards clicks to the bound view model; setValue returns null when there is no view model.
    public static class VipClickListener implements android.view.View.OnClickListener{
        public SpotifyItemVM value;
        public VipClickListener setValue(SpotifyItemVM value) {
            this.value = value;
            // Returning null for a null target lets the caller set no listener instead of one with
            // nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openInSpotify(arg0);
        }
    }
}
