/*
 * Carries a flashback view description across processes as a Parcelable: a layout id, the serving
 * app's ApplicationInfo, a target bitmask and a category tag. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them (int, ApplicationInfo, int, string), so the two
 * must change together. Reading passes the target through Target.validParameter and keeps
 * Tag.COMMON when the parcelled tag is null. The companion holds integer constants for layouts,
 * view slots and visibility, with source-only IntDef annotations that let lint check arguments.
 */
package com.oplus.flashbacksdk

import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes

/** FlashViews
 *
 * 对于 flashback 组件视图的封装
 *
 * @property applicationInfo 后台服务的应用信息。
 * @property layoutId 从 layout 布局文件生成视图的布局 id。
 * @property target 服务的目标子系统。其中 [Target.ALL] 表达了所有子系统。
 * @property tag 附带的分类标签。
 *
 */
class FlashViews : Parcelable {
    /**
     * These are publicly readable, but only the two constructors assign them.
     */
    var layoutId: Int
        private set
    var applicationInfo: ApplicationInfo
        private set
    var target: Int
        private set
    var tag: String
        private set

    /**
     * @param applicationInfo 服务进程的 applicationInfo
     * @param layoutId 布局资源
     * @param target 目标子系统
     * @param tag 分类标签
     */
    constructor(applicationInfo: ApplicationInfo, @LayoutRes layoutId: Int, target: Int, tag: String) {
        this.applicationInfo = applicationInfo
        this.layoutId = layoutId
        this.target = target
        this.tag = tag
    }

    /**
     * @param source 从 parcel 中重建数据
     */
    constructor(source: Parcel) {
        // Defaults are set first so every property is initialised even when readString returns
        // null; target is overwritten after the ApplicationInfo is read.
        target = Target.ALL
        tag = Tag.COMMON
        // The read order must mirror writeToParcel exactly, or every later read shifts onto the
        // wrong bytes.
        layoutId = source.readInt()
        applicationInfo = ApplicationInfo.CREATOR.createFromParcel(source)
        // A non-positive stored target, e.g. 0 or -5, comes back as Target.FLASHBACK (1); any
        // positive value, including combined flags, is kept.
        target = Target.validParameter(source.readInt())
        source.readString().let {
            if (null != it) {
                tag = it
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes layoutId, then the ApplicationInfo, then target, then tag; the parcel constructor
     * reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.let {
            dest.writeInt(layoutId)
            applicationInfo.writeToParcel(dest, flags)
            dest.writeInt(target)
            dest.writeString(tag)
        }
    }

    companion object {

        const val WIN_BACKGROUND_COLOR = 7;

        /**
         * LAYOUT_UNDEFINE (-1) lies outside the 0..8 range used by the defined layouts.
         */
        const val LAYOUT_DEFAULT = 1;
        const val LAYOUT_SIMPLE = 0;
        const val LAYOUT_BUTTON = 2;
        const val LAYOUT_BUTTON_TWO = 3;
        const val LAYOUT_IMAGE_BUTTON_THREE = 4;
        const val LAYOUT_IMAGE_BUTTON_TWO = 5;
        const val LAYOUT_MEDIA = 6;
        const val LAYOUT_MEDIA_WITH_BUTTON = 7;
        const val LAYOUT_MEDIA_WITH_IMAGE = 8;
        const val LAYOUT_UNDEFINE = -1;

        /**
         * These equal the android.view.View visibility values.
         */
        const val VISIBLE = View.VISIBLE;
        const val INVISIBLE = View.INVISIBLE;
        const val GONE = View.GONE;

        /**
         * Button, image and text view ids share one 0..6 numbering, so each value names a single
         * slot.
         */
        const val VIEW_BUTTON_LEFT = 0;
        const val VIEW_BUTTON_CENTER = 1
        const val VIEW_BUTTON_RIGHT = 2;
        const val VIEW_IMAGEVIEW_SMALL = 3;
        const val VIEW_IMAGEVIEW_LARGE = 4;
        const val VIEW_TEXTVIEW_TITLE = 5;
        const val VIEW_TEXTVIEW_CONTENT = 6;


        /**
         * JvmField exposes CREATOR as a static field, the form Android's Parcelable mechanism
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FlashViews> = object : Parcelable.Creator<FlashViews> {
            override fun createFromParcel(source: Parcel): FlashViews {
                return FlashViews(source)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<FlashViews?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * SOURCE retention means these annotations serve lint and compile-time checks only and are
         * absent at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(LAYOUT_DEFAULT,
                LAYOUT_SIMPLE,
                LAYOUT_BUTTON,
                LAYOUT_BUTTON_TWO,
                LAYOUT_IMAGE_BUTTON_THREE,
                LAYOUT_IMAGE_BUTTON_TWO,
                LAYOUT_MEDIA,
                LAYOUT_MEDIA_WITH_BUTTON,
                LAYOUT_MEDIA_WITH_IMAGE,
                LAYOUT_UNDEFINE)
        annotation class LayoutType

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(VIEW_BUTTON_LEFT,
                VIEW_BUTTON_CENTER,
                VIEW_BUTTON_RIGHT)
        annotation class ButtonId

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(VIEW_IMAGEVIEW_LARGE,
                VIEW_IMAGEVIEW_SMALL)
        annotation class ImageViewId

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(VIEW_TEXTVIEW_CONTENT,
                VIEW_TEXTVIEW_TITLE)
        annotation class TextViewId

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(VIEW_TEXTVIEW_CONTENT,
                VIEW_TEXTVIEW_TITLE)
        /**
         * Accepts the same two values as TextViewId.
         */
        annotation class ViewId

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(VISIBLE,
                INVISIBLE,
                GONE)
        annotation class Visibility

    }
}
