/*
 * Hosts a preference list whose separators come from a PreferenceDividerDecoration instead of the
 * built-in divider, and sends dialog preferences to androidx dialog fragments. setPreferenceScreen
 * builds a new decoration for each different screen. onViewCreated re-attaches that decoration
 * once the list exists, and onDestroyView calls releaseScreen on it. The dividerDecoration field
 * is the state these three methods share.
 */
package app.preference2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.ListPreference;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.preference.COUIActivityDialogPreference;
import com.coui.appcompat.preference.COUIEditTextPreference;
import com.coui.appcompat.preference.COUIMultiSelectListPreference;

import darkmode.DarkModeUtils;
import app.resources.LayoutIds;

public class PreferenceDividerFragment extends PreferenceFragmentCompat {
   /**
    * Null until the first different screen is set, then replaced on every later screen change.
    */
   public PreferenceDividerDecoration dividerDecoration;
   /**
    * Checked before every addItemDecoration call; setting it false stops later attaching but does
    * not remove a decoration already added.
    */
   public boolean dividerEnabled = true;

   /**
    * Left empty so no screen is inflated here; screens arrive through setPreferenceScreen.
    */
   @Override
   public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
   }

   @Override
   public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      // Inflated with attachToRoot false because the base fragment places the returned list
      // itself.
      final COUIRecyclerView recyclerView = (COUIRecyclerView)inflater.inflate(LayoutIds.coui_preference_recyclerview, parent, false);
      recyclerView.setEnablePointerDownAction(false);
      // Goes through the fragment's onCreateLayoutManager hook, so a subclass override still
      // applies.
      recyclerView.setLayoutManager(this.onCreateLayoutManager());
      DarkModeUtils.setForceDarkAllowed(recyclerView, false);
      return recyclerView;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = super.onCreateView(inflater, container, savedInstanceState);
      // Clearing the framework divider and its height stops a second separator from being drawn
      // beside the decoration.
      this.setDivider(null);
      this.setDividerHeight(0);
      return view;
   }

   @Override
   public void onDestroyView() {
      // Null when no screen was ever set, so that case skips the release.
      if (this.dividerDecoration != null) {
         this.dividerDecoration.releaseScreen();
      }

      super.onDestroyView();
   }

   @Override
   public void onDisplayPreferenceDialog(Preference preference) {
      // A dialog under this tag is already showing, so repeated clicks do not stack dialogs.
      if(this.getFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG") != null) {
         return;
      }

      PreferenceDialogFragmentCompat dialogFragment;
      // Each branch picks a dialog keyed by the preference key; any other type falls through to
      // the base class.
      if (preference instanceof COUIActivityDialogPreference) {
         dialogFragment = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
      } else if (preference instanceof COUIEditTextPreference) {
         dialogFragment = EditTextPreferenceDialogFragmentCompat.newInstance(preference.getKey());
      } else if (preference instanceof COUIMultiSelectListPreference) {
         dialogFragment = MultiSelectListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
      } else if(preference instanceof ListPreference) {
         dialogFragment = ListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
      } else {
         super.onDisplayPreferenceDialog(preference);
         return;
      }

      // The target fragment lets the dialog look up its preference by key through this fragment.
      dialogFragment.setTargetFragment(this, 0);
      dialogFragment.show(this.getFragmentManager(), "androidx.preference.PreferenceFragment.DIALOG");
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Re-attach the divider decoration, recreating it if its screen was released.
      if (this.getListView() != null && this.dividerDecoration != null && this.dividerEnabled) {
         // Removed first so the add below never registers the same decoration twice.
         this.getListView().removeItemDecoration(this.dividerDecoration);
         if (this.dividerDecoration.getPreferenceScreen() == null) {
            this.dividerDecoration = new PreferenceDividerDecoration(this.getContext(), this.getPreferenceScreen());
         }

         this.getListView().addItemDecoration(this.dividerDecoration);
      }
   }

   @Override
   public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
      // Setting the same screen again keeps the existing decoration instead of rebuilding it.
      if (preferenceScreen == this.getPreferenceScreen()) {
         return;
      }

      super.setPreferenceScreen(preferenceScreen);
      // Drops the old screen's decoration so the old and new ones don't both draw.
      if (this.dividerDecoration != null && this.getListView() != null) {
         this.getListView().removeItemDecoration(this.dividerDecoration);
      }

      this.dividerDecoration = new PreferenceDividerDecoration(this.getContext(), preferenceScreen);
      // Before the view exists the decoration is only stored, and onViewCreated attaches it later.
      if (this.getListView() != null && this.dividerEnabled) {
         this.getListView().addItemDecoration(this.dividerDecoration);
      }

   }
}
