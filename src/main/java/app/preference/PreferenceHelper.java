/*
 * Works out where a preference sits among its visible siblings and passes that slot, as an int
 * code, to ListSelectedItemLayout. The codes are 1 top, 2 middle, 3 bottom and 4 single item.
 * getRoundedPosition counts a neighbour only if isRoundable accepts it. getPositionType gives the
 * same codes from a plain count and index.
 */
package app.preference;

import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.coui.appcompat.preference.ListSelectedItemLayout;

import java.util.ArrayList;
import java.util.List;

import app.preference2.ShowableItem;

public class PreferenceHelper {
    /**
     * 根据可见的相邻项计算在分组中的位置类型
     */
    public static int getRoundedPosition(Preference preference) {
        // A preference without a parent returns 0, which is none of the four codes.
        int position = 0;
        PreferenceGroup parent = preference.getParent();
        if (parent != null) {
            List<Preference> siblingPrefs = new ArrayList<>();
            for (int i = 0; i < parent.getPreferenceCount(); i++) {
                Preference pref = parent.getPreference(i);
                if (pref.isVisible()) {
                    siblingPrefs.add(pref);
                }
            }
            int count = siblingPrefs.size();
            // A hidden preference is not in the list, so position stays 0 and it is ranked as the
            // first visible item.
            for (int i = 0; i < count; i++) {
                if (preference == siblingPrefs.get(i)) {
                    position = i;
                    break;
                }
            }
            Preference before = null;
            if (position > 0) {
                before = siblingPrefs.get(position - 1);
            }
            Preference after = null;
            if (position < count - 1) {
                after = siblingPrefs.get(position + 1);
            }

            // From here position holds a code, not an index. A roundable neighbour above gives 2,
            // otherwise 1. No roundable neighbour below turns 1 into 4 and 2 into 3. Example in a
            // non-screen group [Category, A, B]: A has a Category above, so it gets 1, and B below
            // keeps it at 1. B has A above (2) and nothing below, so it gets 3.
            if (before != null && isRoundable(parent, before)) {
                position = 2;
            } else {
                position = 1;
            }
            if (after != null && isRoundable(parent, after)) {

            } else {
                if (position == 1) {
                    position = 4;
                } else {
                    position = 3;
                }

            }
            return position;
        }
        return position;
    }

    public static boolean isRoundable(PreferenceGroup parent, Preference pref) {
        // Under a PreferenceScreen, only a ShowableItem that reports isShowable counts. In any
        // other group, everything except a category counts.
        if (parent instanceof PreferenceScreen) {
            return (pref instanceof ShowableItem) && ((ShowableItem)pref).isShowable();
        } else {
            return !(pref instanceof PreferenceCategory);
        }
    }

    /**
     * 位置类型：1 顶部，2 中间，3 底部，4 仅一项
     *
     * @param count preference 个数
     */
    public static int getPositionType(int count, int index) {
        int pos;
        // count 1 is checked before the index, so the single item gets 4. With count 3, indexes 0,
        // 1 and 2 give 1, 2 and 3.
        if (count == 1) {
            pos = 4;
        } else if (index == 0) {
            pos = 1;
        } else if (index == count - 1) {
            pos = 3;
        } else {
            pos = 2;
        }
        return pos;
    }

    /**
     * 修改位置的信息
     *
     * @param view     视图
     * @param position 位置
     */

    public static void applyPositionInGroup(View view, int position) {
        // Views of any other type are left unchanged.
        if (view instanceof ListSelectedItemLayout) {
            ((ListSelectedItemLayout) view).setPositionInGroup(position);
        }
    }
}
