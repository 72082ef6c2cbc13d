/*
 * Keeps the ring item's views in step with its view model. It maps the inflated layout into view
 * slots and watches the model's playing and selected LiveData. On each rebind it copies item text,
 * the cover image, visibility, colours and click handlers onto the views. setViewModel and
 * onFieldChange each set a bit in mDirtyFlags and lead to a rebind. executeBindings then takes and
 * clears those bits under the lock and runs only the blocks whose masks they hit. The three nested
 * listener classes forward clicks to the current model and are cached, so later rebinds reuse
 * them.
 */
package com.oplus.spotify.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oplus.spotify.viewmodel.SpotifyItemVM;

import app.spotify.ui2.SpotifyBindingAdapters;
import model.SearchTypes;
import app.res.BindingIds;
import app.resources.ColorIds;
import app.res.IdResources;
import app.resources.StringIds;

public class ItemSpotifyRingBindingImpl extends ItemSpotifyRingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are placed in fixed slots of the bindings
        // array: the two guidelines at 7 and 8 and the divider at 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.h_center_guideline, 7);
        sViewsWithIds.put(IdResources.title_max_width_guideline, 8);
        sViewsWithIds.put(IdResources.divider_line, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // cached click listeners
    private ApplyClickListener applyClickListener;
    /**
     * Each cached listener is created on the first bind that needs it and then reused; only its
     * model reference changes between binds.
     */
    private ItemClickListener itemClickListener;
    private MenuClickListener menuClickListener;

    // bit 0: playing state, bit 1: selected state, bit 2: view model, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Maps the root's hierarchy into ten slots, indexes 0 through 9, which the private constructor
     * then unpacks by position.
     */
    public ItemSpotifyRingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 as the local field count because two LiveData sources are watched, slot 0 for the
     * playing state and slot 1 for the selected state; the casts depend on the slot order
     * mapBindings produced, for example slot 0 is the root layout and slot 5 the apply button.
     */
    private ItemSpotifyRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.coui.appcompat.button.COUIButton) bindings[5]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.coui.appcompat.imageview.COUIRoundImageView) bindings[1]
            , (com.oplus.anim.EffectiveAnimationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Clears the tags that mapBindings used to find these views; the guidelines and divider
        // were found by id and are left alone.
        this.btnApply.setTag(null);
        this.itemMore.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spotifyCoverCard.setTag(null);
        this.spotifyPlayAnim.setTag(null);
        this.spotifySubtitle.setTag(null);
        this.spotifyTitle.setTag(null);
        // Records this binding on the root view so a later bind call on that view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 falls inside every mask used in
                // executeBindings (0xc, 0xd and 0xe), so any earlier bits are covered anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial value of -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding unchanged and
        // returns false so the caller knows it was not applied.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.oplus.spotify.viewmodel.SpotifyItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oplus.spotify.viewmodel.SpotifyItemVM ViewModel) {
        // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new model, including null, reruns every
        // block of executeBindings and re-registers both LiveData observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // the playing state and 1 for the selected state. A true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(MutableLiveData<java.lang.Boolean> ViewModelIsPlaying, int fieldId) {
        // Only a change to the LiveData's value sets bit 0x1, which later reruns just the block
        // masked by 0xd: play animation visibility and title colour.
        if (fieldId == BindingIds.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // A value change sets bit 0x2, which reruns only the block masked by 0xe, the apply
        // button's enabled state, text and colour.
        if (fieldId == BindingIds.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a bit set by another thread while this
        // pass runs survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemDescription = null;
        java.lang.String viewModelItemCoverUrl = null;
        java.lang.String viewModelItemName = null;
        boolean viewModelIsPlaying = false;
        com.oplus.spotify.viewmodel.SpotifyItemVM viewModel = mViewModel;
        int viewModelIsPlayingInt0Int8 = 0;
        boolean viewModelIsSelected = false;
        int hasDescriptionInt0Int8 = 0;
        SearchTypes viewModelItem = null;
        boolean hasDescription = false;
        LiveData<java.lang.Boolean> viewModelSelectedState = null;
        java.lang.Boolean viewModelPlayingStateGetValue = null;
        LiveData<java.lang.Boolean> viewModelPlayingState = null;
        java.lang.Boolean viewModelSelectedStateGetValue = null;
        int viewModelIsPlayingTitleColor = 0;
        int viewModelIsSelectedBtnApplyTextColor = 0;
        java.lang.String viewModelIsSelectedBtnApplyResourcesGetString4 = null;
        boolean viewModelIsSelectedViewBooleanFalse = false;

        // Mask 0xc means model or full refresh, 0xd adds the playing bit and 0xe adds the selected
        // bit. For example, a playing change alone gives dirtyFlags 0x1: 0x1 & 0xc is 0 and 0x1 &
        // 0xe is 0, so only the 0xd block runs and the item text and button state stay as they
        // were.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xcL) != 0) {

                        // With no model, item stays null and hasDescription stays false, so the
                        // title, subtitle and cover url become null and the subtitle is hidden.
                        if (viewModel != null) {
                            // read viewModel.item
                            viewModelItem = viewModel.getItem();
                            // read viewModel.hasDescription()
                            hasDescription = viewModel.hasDescription();
                        }
                    if((dirtyFlags & 0xcL) != 0) {
                        if(hasDescription) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    if (viewModelItem != null) {
                        // read viewModel.item.description
                        viewModelItemDescription = viewModelItem.getDescription();
                        // read viewModel.item.name
                        viewModelItemName = viewModelItem.getName();
                        // read viewModel.item.coverUrl
                        viewModelItemCoverUrl = viewModelItem.getCoverUrl();
                    }
                    // 0 is View.VISIBLE and 8 is View.GONE, so with no description the subtitle
                    // takes no space in the layout.
                    if (hasDescription) {
                        hasDescriptionInt0Int8 = 0;
                    }
                    else {
                        hasDescriptionInt0Int8 = 8;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.playingState
                            viewModelPlayingState = viewModel.getPlayingState();
                        }
                        // Registering slot 0 on every pass moves the observer to whatever LiveData
                        // the current model returns; passing null drops the observation.
                        updateLiveDataRegistration(0, viewModelPlayingState);


                        if (viewModelPlayingState != null) {
                            // read viewModel.playingState.getValue()
                            viewModelPlayingStateGetValue = viewModelPlayingState.getValue();
                        }


                        // read viewModel.playingState.getValue()
                        viewModelIsPlaying = ViewDataBinding.safeUnbox(viewModelPlayingStateGetValue);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsPlaying) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // A null LiveData or a null value unboxes to false, which hides the play
                    // animation and picks the normal title colour instead of the playing colour.
                    if (viewModelIsPlaying) {
                        viewModelIsPlayingInt0Int8 = 0;
                    }
                    else {
                        viewModelIsPlayingInt0Int8 = 8;
                    }
                    // read viewModel.playingState.getValue() ? @color/spotify_playing_color : @color/coui_preference_title_color
                    viewModelIsPlayingTitleColor = ViewDataBinding.getColorFromResource(this.spotifyTitle, viewModelIsPlaying ? (ColorIds.spotify_playing_color) : (ColorIds.coui_preference_title_color));
            }
            // A selected item gets a disabled button showing the applied string in the tertiary
            // colour. An unselected one gets an enabled button showing the apply string in the
            // theme blue. A null selected value counts as unselected.
            if ((dirtyFlags & 0xeL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.selectedState
                            viewModelSelectedState = viewModel.getSelectedState();
                        }
                        // Same re-registration as for the playing state, here in slot 1 so
                        // onFieldChange can tell the two sources apart.
                        updateLiveDataRegistration(1, viewModelSelectedState);


                        if (viewModelSelectedState != null) {
                            // read viewModel.selectedState.getValue()
                            viewModelSelectedStateGetValue = viewModelSelectedState.getValue();
                        }


                        // read viewModel.selectedState.getValue()
                        viewModelIsSelected = ViewDataBinding.safeUnbox(viewModelSelectedStateGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelIsSelected) {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x10L;
                        }
                    }
                    // read !viewModel.selectedState.getValue()
                    viewModelIsSelectedViewBooleanFalse = !viewModelIsSelected;
                    // read viewModel.selectedState.getValue() ? @string/spotify_applied : @string/spotify_apply
                    viewModelIsSelectedBtnApplyResourcesGetString4 = viewModelIsSelected ? this.btnApply.getResources().getString(
                        StringIds.spotify_applied) : this.btnApply.getResources().getString(StringIds.spotify_apply);

                    // read viewModel.selectedState.getValue() ? @color/coui_color_label_tertiary : @color/coui_color_label_theme_blue
                    viewModelIsSelectedBtnApplyTextColor = viewModelIsSelected ? ViewDataBinding.getColorFromResource(
                        this.btnApply, ColorIds.coui_color_label_tertiary) : ViewDataBinding.getColorFromResource(this.btnApply,
                            ColorIds.coui_color_label_theme_blue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Written only when the selected state, the model or everything changed, so a playing
            // change alone leaves the button as it was.
            this.btnApply.setEnabled(viewModelIsSelectedViewBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnApply, viewModelIsSelectedBtnApplyResourcesGetString4);
            this.btnApply.setTextColor(viewModelIsSelectedBtnApplyTextColor);
        }
        // Item text, cover and click handlers depend only on the model, so they are refreshed only
        // on bit 0x4 or 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            // setValue returns null for a null model, so each view receives a null listener and
            // its clicks are cleared rather than forwarded.
            this.btnApply.setOnClickListener(((com.oplus.spotify.databinding.ItemSpotifyRingBindingImpl.ApplyClickListener)(((ApplyClickListener) this.applyClickListener == null) ? (this.applyClickListener = new ApplyClickListener()) : this.applyClickListener).setValue(
                        viewModel)));
            this.itemMore.setOnClickListener(((com.oplus.spotify.databinding.ItemSpotifyRingBindingImpl.MenuClickListener)(((MenuClickListener) this.menuClickListener == null) ? (this.menuClickListener = new MenuClickListener()) : this.menuClickListener).setValue(
                        viewModel)));
            this.rootLayout.setOnClickListener(((com.oplus.spotify.databinding.ItemSpotifyRingBindingImpl.ItemClickListener)(((ItemClickListener) this.itemClickListener == null) ? (this.itemClickListener = new ItemClickListener()) : this.itemClickListener).setValue(
                        viewModel)));
            // Cover loading goes through the shared binding adapter, which receives a null url
            // when there is no item.
            SpotifyBindingAdapters.loadImage(this.spotifyCoverCard, viewModelItemCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotifySubtitle, viewModelItemDescription);
            this.spotifySubtitle.setVisibility(hasDescriptionInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotifyTitle, viewModelItemName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Visibility, the animation call and the title colour all follow the single playing
            // flag computed in the 0xd block.
            this.spotifyPlayAnim.setVisibility(viewModelIsPlayingInt0Int8);
            SpotifyBindingAdapters.playAnimation(this.spotifyPlayAnim, viewModelIsPlaying);
            this.spotifyTitle.setTextColor(viewModelIsPlayingTitleColor);
        }
    }

    /**
     * Holds the model whose apply handler a click reaches. setValue lets one instance be reused
     * across rebinds and returns null for a null model so the view gets no listener.
     */
    public static class ApplyClickListener implements android.view.View.OnClickListener{
        public SpotifyItemVM value;
        public ApplyClickListener setValue(SpotifyItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onApplyClick(arg0);
        }
    }
    /**
     * Same pattern for a click on the whole item, forwarded to the model's item handler with the
     * clicked view.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        public SpotifyItemVM value;
        public ItemClickListener setValue(SpotifyItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);
        }
    }
    /**
     * Same pattern for the more icon, forwarded to the model's menu handler with the clicked view.
     */
    public static class MenuClickListener implements android.view.View.OnClickListener{
        public SpotifyItemVM value;
        public MenuClickListener setValue(SpotifyItemVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuClick(arg0);
        }
    }
}
