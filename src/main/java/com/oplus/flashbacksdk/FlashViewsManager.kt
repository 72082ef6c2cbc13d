/*
 * Lets an app send a small view layout to a remote service and update it from any thread. The
 * Builder assembles a FlashViews description, and creating the manager binds the service at once.
 * Each public setter checks the init flag, wraps its change in a Parcelable ViewAction, and queues
 * a closure that parcels the action into a Bundle for applyViewAction. One worker thread per
 * manager sleeps on mTaskLock and drains that queue only while the binding is live. Service
 * callbacks, binder death and unbinding all notify that lock so the worker wakes; click events
 * come back through the session stub and are posted to the main thread.
 */
package com.oplus.flashbacksdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.LinkedList

/**
 * Owns one binding to the remote views service plus the queue and worker thread that feed it. It
 * is built only through Builder, and its init block starts binding right away, so every setter can
 * be called before the connection exists. mResultCallback is a var because setResultCallback can
 * replace it after construction.
 */
class FlashViewsManager private constructor(private val mContext: Context, private val mFlashViews: FlashViews,
                                    private val mUseAppIcon: Boolean, private var mResultCallback: ResultCallback) {

    companion object {
        /**
         * Log tag shared by every message in this class and its nested actions.
         */
        private const val TAG = "FlashViews"
        /**
         * 3 * 1024 * 1024 = 3,145,728 bytes, the byteCount ceiling used by checkBitmapSize.
         */
        private const val BITMAP_MAX_BYTE_COUNT = 3 * 1024 * 1024
        /**
         * invokeAfterBind stops accepting tasks at this queue size, but only while unbound.
         */
        private const val MAX_TASK_COUNT = 999

        /**
         * Shared by every manager in the process and bumped by doTask to name each worker thread;
         * it wraps modulo 16.
         */
        private var mId: Int = 0

        // 仅用于UI线程回调，保证所有监听器都在UI线程执行
        internal val mUiHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * bitmap最大宽
         */
        const val BITMAP_MAX_WIDTH = 650

        /**
         * bitmap最大高
         */
        const val BITMAP_MAX_HEIGHT = 500

        /**
         * Bundle数据的key
         */
        const val KEY_FLASHVIEWS = "FlashViews"
        /**
         * Bundle key for the single parcelled ViewAction that addViewAction sends with each
         * applyViewAction call.
         */
        const val KEY_VIEWACTION = "ViewAction"
        /**
         * Compared with String.length in setTitle, so it counts UTF-16 chars: a 17-char title is
         * dropped with a warning.
         */
        const val MAX_TITLE_LENGTH = 16
        /**
         * Limit applied by both setContent and setButtonContent; a 33-char string is rejected and
         * nothing is queued.
         */
        const val MAX_CONTENT_LENGTH = 32

        /**
         * 无任何事件
         */
        const val EVENT_NONE = 0

        /**
         * 事件类型mask值
         */
        const val EVENT_CLICK = 1

        /**
         * 事件类型mask值
         */
        const val EVENT_LONG_CLICK = 2

        /**
         * 所有事件
         */
        const val EVENT_ALL = EVENT_CLICK or EVENT_LONG_CLICK

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(value = [EVENT_NONE, EVENT_CLICK, EVENT_LONG_CLICK, EVENT_ALL])
        annotation class EventType

        /**
         * Settings.Secure key names are stored Base64-encoded and decoded to UTF-8 only on first
         * use through lazy.
         */
        private val FEATURE: String by lazy {
            String(
                Base64.decode("Zmxhc2hfdmlld3NfZm9yX2FpcnZpZXdfZW5hYmxl", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )

        }

        private val SETTINGS_FLASH_VIEWS_ENABLE: String by lazy {
            String(Base64.decode("YWlyX3ZpZXdfdG9nZ2xl", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )
        }

        private val AOD_FEATURE: String by lazy {
            String(
                Base64.decode("U2V0dGluZ19Bb2RFbmFibGU=", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )
        }

        private val AOD_SCENE_FEATURE: String by lazy {
            String(
                Base64.decode("U2V0dGluZ19Bb2RTY2VuZUluZm9Td2l0Y2hFbmFibGU", Base64.DEFAULT),
                StandardCharsets.UTF_8
            )
        }

        /**
         * Accepts a bitmap only when it is at most BITMAP_MAX_WIDTH by BITMAP_MAX_HEIGHT and
         * within the byte cap. Example: 650x500 in ARGB_8888 is 650*500*4 = 1,300,000 bytes, so it
         * passes, while 651x500 fails the width test even though it is far below the byte cap.
         */
        @JvmStatic
        fun checkBitmapSize(bitmap: Bitmap): Boolean {
            // The byte test runs first and returns early; for any bitmap within 650x500 at 4 bytes
            // per pixel it can never fail, so the dimensions decide.
            if (bitmap.byteCount > BITMAP_MAX_BYTE_COUNT) {
                return false
            }
            return bitmap.width <= BITMAP_MAX_WIDTH && bitmap.height <= BITMAP_MAX_HEIGHT
        }

        /**
         * 将ID转换为名字，便于输出log并追踪问题
         *
         * @param viewId id
         * @return 人可读的id名称
         */
        @Suppress("SpellCheckingInspection")
        @JvmStatic
        fun convertToName(viewId: Int): String {
            // Only the seven ids in the shared layout resources get names; any other id, including
            // R.id.large, logs as "unknown".
            return when (viewId) {
                R.id.button_left -> "ButtonLeft"
                R.id.button_center -> "ButtonCenter"
                R.id.button_right -> "ButtonRight"
                R.id.app_img_sma -> "ImageViewSmall"
                R.id.app_img_lar -> "ImageViewLarge"
                R.id.text_view_title -> "TextViewTitle"
                R.id.text_view_content -> "TextViewContent"
                else -> "unknown"
            }
        }


        /**
         * Maps a layout id to the widget class expected there; unlisted ids fall back to View.
         */
        @JvmStatic
        fun convertToView(viewId: Int): Class<*> {
            return when (viewId) {
                R.id.button_left, R.id.button_center, R.id.button_right -> Button::class.java
                R.id.app_img_sma, R.id.app_img_lar -> ImageView::class.java
                R.id.text_view_title, R.id.text_view_content -> TextView::class.java
                else -> View::class.java
            }
        }

        /**
         * True only when both secure settings read exactly 1; a missing setting counts as 0, so
         * the result defaults to false.
         */
        @JvmStatic
        fun isAodSupport(context: Context): Boolean {
            val aodEnable = Settings.Secure.getInt(context.contentResolver, AOD_FEATURE, 0) == 1
            val aodSceneEnable = Settings.Secure.getInt(context.contentResolver, AOD_SCENE_FEATURE, 0) == 1

            return aodEnable && aodSceneEnable
        }

        /**
         * 获取特定关键字app特性
         *
         * @param context: context
         */
        @JvmStatic
        fun isAppToggleOn(context: Context): Boolean {
            // Three secure settings must all read 1. The feature flag defaults to 0, so a missing
            // flag disables the feature; the global toggle and the per-app entry keyed by this
            // app's package name default to 1, so they only disable it when set to some other
            // value.
            val flashViewsEnable = Settings.Secure.getInt(context.contentResolver, FEATURE, 0) == 1
            val flashViewsToggleOn =
                Settings.Secure.getInt(context.contentResolver, SETTINGS_FLASH_VIEWS_ENABLE, 1) == 1
            val flashViewsAppSwitchOn =
                Settings.Secure.getInt(context.contentResolver, context.packageName, 1) == 1
            return flashViewsEnable && flashViewsToggleOn && flashViewsAppSwitchOn
        }

        /**
         * 查询是否支持 FlashViews
         *
         * @param context Context
         *
         * @return true 支持
         */
        @JvmStatic
        fun isSupportFlashViews(context: Context): Boolean {
            // Same check as isAppToggleOn without the per-app entry, so this can be true while the
            // app's own switch is off.
            val flashViewsEnable = Settings.Secure.getInt(context.contentResolver, FEATURE, 0) == 1
            val flashViewsToggleOn =
                Settings.Secure.getInt(context.contentResolver, SETTINGS_FLASH_VIEWS_ENABLE, 1) == 1
            return flashViewsEnable && flashViewsToggleOn
        }

        /**
         * 视图事件及其监听
         */
        class ViewEvent(val eventType: Int, val viewClickListener: IViewClickListener)

        /**
         * Base for every change sent to the service. Subclasses write viewId first in
         * writeToParcel and read it first in their Parcel constructor, then their own fields in
         * the same order; changing one side without the other corrupts every later field.
         */
        abstract class ViewAction() : Parcelable {
            /**
             * Defaults to the content text view until a subclass constructor assigns the real
             * target.
             */
            var viewId = R.id.text_view_content

            val id: Int
                get() = viewId

            override fun describeContents(): Int = 0

            /**
             * Receives the root of the inflated layout and the id to look up under it; every
             * subclass shown uses findViewById on root.
             */
            abstract fun apply(root: View, view: Int)

            abstract override fun toString(): String

            /**
             * Only WinBackgroundColorAction returns true here; all other actions ignore
             * setCornerRadius.
             */
            open fun needCornerRadius(): Boolean {
                return false
            }

            open fun setCornerRadius(cornerRadius: Float) {

            }

        }
    }

    /**
     * Both methods are called from the service connection and session code; onDestroyed is posted
     * to the main thread from session destroy but called directly from onNullBinding.
     */
    interface ResultCallback {
        fun onCreated()
        fun onDestroyed()
    }

    /**
     * Collects layout, tag, target and icon choice; nothing is sent until build creates the
     * manager, and that constructor starts binding immediately.
     */
    class Builder( private val context: Context) {
        /**
         * Assigned only inside build, so it is never null when the manager is created.
         */
        private var flashViews: FlashViews? = null

        @LayoutRes
        private var layoutId: Int = 0
        /**
         * Defaults to the calling app's own ApplicationInfo and has no setter, so the FlashViews
         * always describes this app.
         */
        private var applicationInfo: ApplicationInfo = context.applicationInfo
        private var useAppIcon: Boolean = true
        private var tag: String = "common"
        /**
         * Default target used when showUpon is never called.
         */
        private var target: Int = 1

        /**
         * 创建FlashViews服务并开始显示
         *
         * @param callback 连接结果回调
         * @return FlashViewsManager对象
         */

        fun build(callback: ResultCallback): FlashViewsManager {
            // A fresh FlashViews is built from the current fields each time, so calling build
            // twice creates two managers with two bindings and two worker threads.
            flashViews = FlashViews(applicationInfo, layoutId, target, tag)

            return FlashViewsManager(context, flashViews!!, useAppIcon, callback)
        }

        /**
         * 创建FlashViews服务并开始显示
         *
         * @return FlashViewsManager对象
         */
        fun build(): FlashViewsManager {
            flashViews = FlashViews(applicationInfo, layoutId, target, tag)

            // Uses a callback whose methods do nothing; setResultCallback can attach a real one
            // later.
            return FlashViewsManager(context, flashViews!!, useAppIcon, object : ResultCallback {
                override fun onCreated() {
                }

                override fun onDestroyed() {
                }

            })
        }

        /**
         * 设置布局id
         */

        fun setFlashViewsLayout(layoutType: Int): Builder {
            // Stored unchecked; 0 is the default when this is never called.
            this.layoutId = layoutType
            return this
        }

        /**
         * 设置标签
         */
        fun setTag(tag: String?): Builder {
            // A null tag leaves the previous value, which is "common" by default.
            if (tag != null) {
                this.tag = tag
            }
            return this
        }

        /**
         * 传递是否使用应用的ICON
         *
         * @param use
         */
        fun setUseAppIcon(use: Boolean): Builder {
            this.useAppIcon = use
            return this
        }

        /**
         * 指定显示位置
         *
         * @param target 不同的位置
         */
        fun showUpon(@Target.TargetType target: Int): Builder {
            // The raw value goes through Target.validParameter before it is stored.
            this.target = Target.validParameter(target)
            return this
        }
    }

    /**
     * 服务是否初始化
     */
    @Volatile
    private var mInitState: Boolean = false

    /**
     * 判断view是否被初始化
     *
     * @return true 初始化成功
     */
    fun isBinding(): Boolean {
        // Needs both flags: mInitState drops at unbind, mIsBind drops on disconnect or binding
        // death.
        return mInitState && mIsBind
    }

    /**
     * FlashViews是否已经Destroyed
     *
     * @return true: 已经销毁 + false: 未被销毁
     */
    fun hasDestroyed(): Boolean {
        // Set by unbindService on every path, including a non-forced call made while nothing was
        // bound.
        return mHasDestroyed
    }

    /**
     * 是否已绑定service
     */
    @Volatile
    private var mIsBind: Boolean = false

    /**
     * Gates recreate calls in the death and disconnect handlers; the death recipient clears it
     * before reconnecting, so one binder death leads to at most one reconnect from that handler.
     */
    private var mAutoReconnect: Boolean = false
    /**
     * Non-null only between onServiceConnected and a disconnect or binding death; every queued
     * task calls through it with ?. and logs when it is null.
     */
    private var mViewServices: IViewsService? = null
    /**
     * Marks the binding lost, optionally reconnects, then notifies mTaskLock because binderDied
     * runs on a binder thread and the worker must re-check its flags.
     */
    private val mServiceDeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            mIsBind = false
            Log.i(TAG, "onBinderDied.")
            if (mAutoReconnect) {
                mAutoReconnect = false
                recreate()
            }

            // binderDied在另一个线程调用，因此无论任务队列是否为空直接唤醒
            synchronized(mTaskLock) {
                // With mIsBind now false, the woken worker runs nothing and waits again, leaving
                // queued tasks for a later connection.
                mTaskLock.notify()
            }
        }
    }

    @Volatile
    private var mHasDestroyed: Boolean = false

    /**
     * 任务锁
     */
    private val mTaskLock: Object = Object()

    /**
     * 任务堆栈
     */
    private val mTaskQueue: LinkedList<() -> Any> = LinkedList()

    /**
     * 视图事件锁
     */
    private val mViewEventLock: Any = Any()

    /**
     * 视图事件
     */
    private val mViewEvents: HashMap<Int, ViewEvent> = HashMap()

    /**
     * Binder object passed with every call so the service can identify this client and call back
     * into it for clicks and destroy requests.
     */
    private val mViewsSession = object : IViewsSession.Stub() {

        // Returns a fixed string for every client.
        override fun getAuthCode(): String {
            return "AuthCode"
        }

        override fun getPackageName(): String {
            return mContext.packageName
        }

        override fun getSdkVersion(): Int {
            return getVersion()
        }

        // The filter keeps only the entry whose key equals viewId and whose type is exactly
        // EVENT_CLICK, so at most one listener runs per click. It is posted to mUiHandler, so
        // listeners run on the main thread even though this is called on a binder thread.
        override fun onClick(viewId: Int) {
            synchronized(mViewEventLock) {
                mViewEvents.filterKeys { key ->
                    (key == viewId)
                            && (mViewEvents[key]?.eventType == EVENT_CLICK)
                }
                    .forEach { (_, event) ->
                        mUiHandler.post { event.viewClickListener.onClick() }
                    }
            }
        }

        // Long clicks are accepted and ignored.
        override fun onLongClick(viewId: Int) {
            // 保留
        }

        // Service-initiated teardown: unbinds without force, so nothing is unbound if already
        // disconnected, then posts onDestroyed to the main thread.
        override fun destroy() {
            unbindService(mContext)
            mUiHandler.post {
                mResultCallback.onDestroyed()
            }
        }
    }

    /**
     * Receives the bind lifecycle for the intent from connectService and keeps mIsBind,
     * mViewServices and the worker in step with it.
     */
    private val mFlashViewsConnection = object : ServiceConnection {

        // Called when the binding can no longer deliver connections; clearing mViewServices makes
        // any queued task log instead of calling the old service.
        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            mIsBind = false
            mViewServices = null
            Log.d(TAG, "onBindingDied")
            // Reconnects only when mAutoReconnect is set; otherwise the death link on the session
            // is removed.
            if (mAutoReconnect) {
                recreate()
            } else {
                mViewsSession.unlinkToDeath(mServiceDeathRecipient, 0)
            }
        }

        // The service returned no binder, so this manager is torn down with a forced unbind, which
        // also stops the worker loop, and onDestroyed is called directly on this callback's
        // thread.
        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            Log.d(TAG, "onNullBinding")
            unbindService(mContext, true)
            mResultCallback.onDestroyed()
        }

        // Order matters: the layout is sent with addViews before mIsBind becomes true, so the
        // worker cannot send view actions until the service has the FlashViews to apply them to.
        override fun onServiceConnected(name: ComponentName, service: IBinder?) {
            if (service != null) {
                Log.d(TAG, "onServiceConnected")
                // asInterface gives a proxy for a remote binder, or the local object if the
                // service is in this process.
                mViewServices = IViewsService.Stub.asInterface(service) as IViewsService
                val bundle = Bundle()
                // Setting the class loader lets the receiver unparcel FlashViews from the SDK's
                // own classes.
                bundle.classLoader = FlashViews::class.java.classLoader
                bundle.putParcelable(KEY_FLASHVIEWS, mFlashViews)
                mViewServices!!.addViews(mViewsSession, bundle)
                // From here on invokeAfterBind has no queue cap and the worker executes tasks when
                // woken.
                mIsBind = true
                mViewsSession.linkToDeath(mServiceDeathRecipient, 0)

                // setAppIcon queues a small-image action whose enqueue notifies the worker;
                // without the icon the worker is notified directly, so in both branches actions
                // queued before the connection are sent now.
                if (mUseAppIcon) {
                    setAppIcon()
                } else {
                    synchronized(mTaskLock) {
                        mTaskLock.notify()
                    }
                }
                // Called after the first drain is triggered, so setters used inside onCreated are
                // queued behind the earlier ones.
                mResultCallback.onCreated()
            } else {
                Log.e(
                    TAG,
                    "FlashViewsService connect failed for null binder. Contact the FlashBack SDK developer for more detail."
                )
            }
        }

        // Like onBindingDied, but it also wakes the worker, which then finds mIsBind false and
        // goes back to waiting with the queue intact.
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(TAG, "onServiceDisconnected")
            mIsBind = false
            mViewServices = null
            if (mAutoReconnect) {
                recreate()
            } else {
                mViewsSession.unlinkToDeath(mServiceDeathRecipient, 0)
            }

            // onServiceDisconnected在另一个线程调用，因此无论任务队列是否为空直接唤醒
            synchronized(mTaskLock) {
                mTaskLock.notify()
            }
        }
    }

    /**
     * @return 当前的版本号
     */
    fun getVersion(): Int {
        try {
            return "1.0.1-SNAPSHOT".toInt()
        } catch (e: Exception) {
            return -1
        }
    }

    /**
     * mInitState must be true before doTask, because the worker loop exits at once if it sees
     * false.
     */
    init {
        mInitState = true
        // The worker starts before binding begins, so it is waiting on mTaskLock before
        // onServiceConnected can notify it.
        doTask()
        // recreate calls connectService, which builds the bind intent and calls bindService.
        recreate()
    }


    /**
     * 更改按钮字体颜色，注意只有通知显示时才有效。
     * 默认文字颜色是白色。
     *
     * @param buttonId 被设置颜色的按钮
     * @param color    颜色值
     * @return FlashViewsManager对象
     */
    fun setButtonContentColor(@IdRes buttonId: Int, @ColorInt color: Int): FlashViewsManager {
        // After destroy or any unbind mInitState is false, so every setter of this kind logs and
        // returns without queuing anything.
        if (!mInitState) {
            Log.w(TAG, "service is not init, setButtonContentColor(${convertToName(buttonId)}, $color) failed!")
            return this
        }
        // Queued through addViewAction; the color reaches the view only after the binding is live
        // and the worker runs the task.
        addViewAction(TextColorAction(buttonId, color))
        return this
    }

    /**
     * 设置文本内容大小
     *
     * @param viewId 文本组件
     * @param units 参考TypedValue.COMPLEX_UNIT_SP (2)
     * @param size 文字的大小
     * @return FlashViewsManager对象
     */
    @Suppress("unused")
    private fun setTextSize(@IdRes viewId: Int, units: Int, size: Float): FlashViewsManager {
        // Units follow TypedValue, e.g. COMPLEX_UNIT_SP (2) with size 14f gives 14sp on the
        // service side.
        if (!mInitState) {
            Log.w(TAG, "service is not init, setTextSize(${convertToName(viewId)}, ${units}, ${size}) failed!")
            return this
        }
        addViewAction(TextSizeAction(viewId, units, size))
        return this
    }

    /**
     * 更改按钮的背景颜色
     *
     * @param buttonId 全局生效
     * @param color 颜色码
     */
    fun setButtonColor(@IdRes buttonId: Int, @ColorInt color: Int): FlashViewsManager {
        // ButtonColorAction changes the background of a Button or ImageView target; other view
        // types are left unchanged.
        if (!mInitState) {
            Log.w(TAG, "serve is not init, setButtonColor(${convertToName(buttonId)}, $color) failed!")
            return this
        }
        addViewAction(ButtonColorAction(buttonId, color))
        return this
    }

    /**
     * 设置内容文字
     * @param text 文本, 长度不大于 32 个单位长度
     */
    fun setContent(text: String): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setContentText($text) failed!")
            return this
        }
        // Rejected text is dropped, not truncated, so the content keeps its previous value.
        if (text.length > MAX_CONTENT_LENGTH) {
            Log.w(TAG, "setContentText($text) failed, for text over length!")
            return this
        }
        addViewAction(TextAction(R.id.text_view_content, text))
        return this
    }

    /**
     * 设置中间文字颜色
     *
     * @param color 颜色码
     * @return FlashViewsManager对象
     */
    fun setContentColor(@ColorInt color: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setContentColor($color) failed!")
            return this
        }
        addViewAction(TextColorAction(R.id.text_view_content, color))
        return this
    }

    /**
     * 全局生效
     * 设置中间大图背景颜色
     *
     * @param color 颜色码
     */
    fun setLargeBackgroundColor(@ColorInt color: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setLargeBackgroundColor($color) failed!")
            return this
        }
        // Reuses ButtonColorAction because its ImageView branch sets the large image's background
        // color.
        addViewAction(ButtonColorAction(R.id.app_img_lar, color))
        return this
    }

    /**
     * 设置连接结果回调
     *
     * @param callback 回调
     */
    fun setResultCallback(callback: ResultCallback) {
        // Not synchronized; the callback in place when a connection event fires is the one called.
        mResultCallback = callback
    }

    /**
     * 设置通知的标题，全局生效
     *
     * @param text 标题
     * @return FlashViewsManager对象
     */
    fun setTitle(text: String): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setTitle($text) failed!")
            return this
        }
        // 16 chars is the limit, half of the content limit.
        if (text.length > MAX_TITLE_LENGTH) {
            Log.w(TAG, "setTitle($text) failed, for text over length!")
            return this
        }
        addViewAction(TextAction(R.id.text_view_title, text))
        return this
    }

    /**
     * 全局生效
     * 设置标题颜色
     *
     * @param color 颜色码
     * @return FlashViewsManager对象
     */
    fun setTitleColor(@ColorInt color: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setTitleColor($color) failed!")
            return this
        }
        addViewAction(TextColorAction(R.id.text_view_title, color))
        return this
    }

    /**
     * 设置大图
     *
     * @param icon 大图
     * @return FlashViewsManager对象
     */
    fun setLargeImage(icon: Icon): FlashViewsManager {
        // The !! throws NullPointerException when the Icon cannot be loaded, before any init check
        // runs.
        val drawable = icon.loadDrawable(mContext)!!
        return setLargeImage(drawable)
    }

    /**
     * Due to constraints on the decoding of pictures, there are requirements on the size and
     * length that may be displayed properly when displaying along with in the state bar
     * notification.
     *
     * @see setLargeImage(Bitmap)
     */
    fun setLargeImage(drawable: Drawable): FlashViewsManager {
        // A drawable that is not a BitmapDrawable is converted to a bitmap, as in setSmallImage.
        return setLargeImage(if (drawable is BitmapDrawable) drawable.bitmap else drawableToBitmap(drawable))
    }

    /**
     * 设置通知的大图
     *
     * @param bitmap bitmap
     *
     * @return FlashViewsManager对象
     */
    fun setLargeImage(bitmap: Bitmap?): FlashViewsManager {
        // Null and non-null bitmaps take different paths: an oversized bitmap is dropped with a
        // warning, but null is queued as a clearing action.
        if (!mInitState) {
            Log.w(TAG, "service is not init, setLargeImage failed!")
            return this
        }
        if (bitmap != null) {
            if (checkBitmapSize(bitmap)) {
                addViewAction(BitmapResAction(R.id.app_img_lar, bitmap))
            } else {
                Log.w(TAG, "Bitmap is invalid for oversize, setLargeImage(${convertToName(R.id.app_img_lar)}) failed!")
            }
        } else {
            // Parcelled with a 0 presence flag, so the service receives a BitmapResAction that
            // carries no bitmap.
            addViewAction(BitmapResAction(R.id.app_img_lar, null))
        }
        return this
    }

    /**
     * 设置大图
     *
     * @param resId The resource id of the image data.
     *
     * @return FlashViewsManager对象
     */
    fun setLargeImage(@DrawableRes resId: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setLargeImage($resId) failed!")
            return this
        }
        // decodeResource returns null when the resource cannot be decoded.
        val bitmap = BitmapFactory.decodeResource(mContext.resources, resId)
        if (bitmap != null) {
            return setLargeImage(bitmap)
        } else {
            Log.w(TAG, "setLargeImage but the bitmap by decode $resId is null.")
            // The null bitmap still goes through setLargeImage(Bitmap?), so a failed decode queues
            // the same clearing action as an explicit null.
            return setLargeImage(bitmap)
        }
    }

    /**
     * 全局生效
     * 设置通知的icon
     *
     * @param icon 对应ICON
     * @return FlashViewsManager对象
     */
    fun setSmallImage(icon: Icon): FlashViewsManager {
        val drawable = icon.loadDrawable(mContext)!!
        return setSmallImage(drawable)
    }

    /**
     * @see FlashViewsManager#setSmallImage(Bitmap)
     */
    fun setSmallImage(drawable: Drawable): FlashViewsManager {
        // Always redraws through drawableToBitmap, even for a BitmapDrawable, so the queued bitmap
        // is sized by the drawable's intrinsic size.
        return setSmallImage(drawableToBitmap(drawable))
    }

    /**
     * 设置小图
     *
     * @param bitmap bitmap
     *
     * @return FlashViewsManager对象
     */
    fun setSmallImage(bitmap: Bitmap?): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setSmallImage failed!")
            return this
        }
        if (bitmap != null) {
            // A default-sized launcher icon normally passes the 650x500 check; one drawn larger
            // than that would be dropped here with a warning.
            if (checkBitmapSize(bitmap)) {
                addViewAction(BitmapResAction(R.id.app_img_sma, bitmap))
            } else {
                Log.w(TAG, "Bitmap is invalid for oversize, setSmallImage(${convertToName(R.id.app_img_sma)}) failed!")
            }
        } else {
            // bitmap is null on this branch, so this clears the small image.
            addViewAction(BitmapResAction(R.id.app_img_sma, bitmap))
        }
        return this

    }

    /**
     * 全局生效
     * 设置通知icon
     *
     * @param resId The resource id of the image data.
     *
     * @return FlashViewsManager对象
     */
    fun setSmallImage(@DrawableRes resId: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setSmallImage($resId) failed!")
            return this
        }
        // A failed decode reaches setSmallImage with null and queues a clear, as in
        // setLargeImage(resId).
        val bitmap = BitmapFactory.decodeResource(mContext.resources, resId)
        if (bitmap != null) {
            return setSmallImage(bitmap)
        } else {
            Log.w(TAG, "setSmallImage but the bitmap by decode $resId is null.")
            return setSmallImage(bitmap)
        }
    }

    @Deprecated("Deprecated since 0.0.6-SNAPSHOT", ReplaceWith("setButtonImage"))
    @Suppress("unused")
    fun setButtonBg(buttonId: Int, icon: Icon): FlashViewsManager {
        return setButtonImage(buttonId, icon)
    }

    /**
     * 全局生效
     * 设置按钮组件的图片
     *
     * @param buttonId 全局生效
     * @param icon 图标
     */
    fun setButtonImage(buttonId: Int, icon: Icon): FlashViewsManager {
        // The !! throws NullPointerException when the Icon cannot be loaded.
        val drawable = icon.loadDrawable(mContext)!!
        return setButtonImage(buttonId, drawable)
    }

    @Deprecated("Deprecated since 0.0.6-SNAPSHOT", ReplaceWith("setButtonImage"))
    @Suppress("unused")
    fun setButtonBg(buttonId: Int, drawable: Drawable): FlashViewsManager {
        return setButtonImage(buttonId, drawable)
    }

    /**
     * 全局生效
     * 设置按钮组件的图片
     *
     * @param buttonId 全局有效
     * @param drawable 图片
     */
    fun setButtonImage(buttonId: Int, drawable: Drawable): FlashViewsManager {
        // A BitmapDrawable's own bitmap is reused; any other drawable is drawn into a new bitmap
        // at its intrinsic size.
        val bitmap = if (drawable is BitmapDrawable) drawable.bitmap else drawableToBitmap(drawable)
        return setButtonImage(buttonId, bitmap)
    }

    @Deprecated("Deprecated since 0.0.6-SNAPSHOT", ReplaceWith("setButtonImage"))
    @Suppress("unused")
    fun setButtonBg(buttonId: Int, @DrawableRes resId: Int): FlashViewsManager {
        return setButtonImage(buttonId, resId)
    }

    /**
     * 全局生效
     * 设置按钮组件的图片
     *
     * @param buttonId 全局生效
     * @param resId 图片的资源id
     */
    fun setButtonImage(buttonId: Int, @DrawableRes resId: Int): FlashViewsManager {
        // decodeResource may return null, which setButtonImage(Bitmap?) turns into a clearing
        // action for that button.
        val bitmap = BitmapFactory.decodeResource(mContext.resources, resId)
        return setButtonImage(buttonId, bitmap)
    }

    @Deprecated("Deprecated since 0.0.6-SNAPSHOT", ReplaceWith("setButtonImage"))
    fun setButtonBg(buttonId: Int, bitmap: Bitmap?): FlashViewsManager {
        return setButtonImage(buttonId, bitmap)
    }

    /**
     * 全局生效
     * 设置按钮图片
     *
     * @param buttonId 全局生效
     * @param bitmap 图片
     */
    fun setButtonImage(buttonId: Int, bitmap: Bitmap?): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setButtonImage(${convertToName(buttonId)}, bitmap) failed!")
            return this
        }
        if (bitmap != null) {
            // On the service side a Button is a TextView, so BitmapResAction sets the image as the
            // button's background rather than as a drawable.
            if (checkBitmapSize(bitmap)) {
                addViewAction(BitmapResAction(buttonId, bitmap))
            } else {
                Log.w(TAG, "Bitmap is invalid for oversize, setButtonImage(${convertToName(buttonId)}, bitmap) failed!")
            }
        } else {
            addViewAction(BitmapResAction(buttonId, bitmap))
        }
        return this
    }


    /**
     * 全局生效
     * 更改按钮的字体内容
     *
     * @param buttonId 范围内的id全局生效
     * @param text 长度不大于32个UTF-8字符
     */
    fun setButtonContent(@IdRes buttonId: Int, text: String): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setButtonContent(${convertToName(buttonId)}, $text) failed!")
            return this
        }
        // Uses the content limit of 32 chars, not the title limit.
        if (text.length > MAX_CONTENT_LENGTH) {
            Log.w(TAG, "setButtonContent(${convertToName(buttonId)}, $text) failed, for text over length!")
            return this
        }
        addViewAction(TextAction(buttonId, text))
        return this
    }

    /**
     * 单个APP窗口的背景颜色
     * @param color 颜色码
     * @return FlashViewsManager对象
     */
    fun setWinBackgroundColor(@ColorInt color: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setWinBackgroundColor($color) failed!")
            return this
        }
        // Targets R.id.large, the layout container; WinBackgroundColorAction only colors it when
        // that view is a LinearLayout or RelativeLayout.
        addViewAction(WinBackgroundColorAction(R.id.large, color))
        return this
    }

    /**
     * 设置某个view的事件点击监听回调
     *
     * @param viewId 需要监听的view Id
     * @param l      响应事件
     */
    fun setOnClickListener(@IdRes viewId: Int, l: () -> Unit): FlashViewsManager {
        // Wraps the lambda in an IViewClickListener, so it follows the same registration and
        // main-thread dispatch as the other overload.
        return setOnClickListener(viewId, object : IViewClickListener {
            override fun onClick() {
                l()
            }
        })
    }

    /**
     * 设置某个view的事件点击监听回调
     *
     * @param viewId 需要监听的view Id
     * @param viewClickListener      响应事件
     */
    fun setOnClickListener(@IdRes viewId: Int, viewClickListener: IViewClickListener): FlashViewsManager {
        // Registration has two parts: the local listener map used by the session's onClick, and an
        // OnClickAction that tells the service to report clicks for this id.
        if (!mInitState) {
            Log.w(TAG, "service is not init, setOnClickListener(${convertToName(viewId)}, $viewClickListener) failed!")
            return this
        }
        synchronized(mViewEventLock) {
            // A repeat registration only swaps the listener and returns early, so the service
            // receives one OnClickAction per view id.
            if (mViewEvents[viewId] != null) {
                mViewEvents[viewId] = ViewEvent(EVENT_CLICK, viewClickListener)
                return this
            }
            // First registration for this id; the map write happens under mViewEventLock because
            // onClick reads the map on a binder thread.
            mViewEvents[viewId] = ViewEvent(EVENT_CLICK, viewClickListener)
        }
        // 注册回调后通知service注册
        addViewAction(OnClickAction(viewId, EVENT_CLICK))
        return this
    }

    /**
     * 返回的Activity
     *
     * @param intent 返回的Intent
     */
    fun setReturnActivity(intent: Intent): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setReturnActivity($intent) failed!")
            return this
        }
        // Sent as a raw service call, not as a ViewAction, but it goes through the same queue so
        // it is ordered with earlier setters.
        invokeAfterBind {
            try {
                // The Elvis branch runs only when mViewServices is null at the time the task runs.
                mViewServices?.setReturnActivity(mViewsSession, intent) ?: run {
                    Log.e(TAG, "wtf, service already bind but is a null bind?")
                }
            } catch (e: Exception) {
                Log.e(TAG, "setReturnActivity failed for: $e")
            }
        }
        return this
    }

    /**
     * 显示扩展Views
     */
    fun showViews() {
        if (!mInitState) {
            return
        }
        // Queued like every other change, so showViews takes effect after all earlier queued
        // actions have been sent.
        invokeAfterBind {
            try {
                mViewServices?.showViews(mViewsSession) ?: run {
                    Log.e(TAG, "service already bind but is null.")
                }
            } catch (e: Exception) {
                Log.e(TAG, "showViews failed for: $e")
            }
        }
    }

    /**
     * 隐藏扩展Views
     */
    fun hideViews() {
        if (!mInitState) {
            return
        }
        // Exceptions from the remote call are caught and logged so a failed call cannot end the
        // worker thread.
        invokeAfterBind {
            try {
                mViewServices?.hideViews(mViewsSession) ?: run {
                    Log.e(TAG, "service already bind but is null.")
                }
            } catch (e: Exception) {
                Log.e(TAG, "hideViews failed for: $e")
            }
        }
    }

    /**
     * 请求焦点
     */
    fun requestFocus() {
        if (!mInitState) {
            return
        }
        // Same queued pattern as showViews and hideViews.
        invokeAfterBind {
            try {
                mViewServices?.requestFocus(mViewsSession) ?: run {
                    Log.e(TAG, "service already bind but is null.")
                }
            } catch (e: Exception) {
                Log.e(TAG, "requestFocus failed for: $e")
            }
        }
    }

    /**
     * 结束服务，请用此方法进行界面稍微清楚，在结束后会收到Destroyed的通知
     *
     * @see [FlashViewsManager.ResultCallback.onDestroyed]
     */
    fun destroy() {
        // After this the manager cannot be reused: mInitState becomes false, the worker exits, and
        // every setter returns early.
        destroyInner()
    }

    /**
     * 设置某个view的可见状态
     *
     * @param viewId     view的Id
     * @param visibility 可见状态
     *
     * @return FlashViewsManager对象
     */
    fun setViewVisibility(@IdRes viewId: Int, visibility: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(
                TAG,
                "service is not init, setViewVisibility(${convertToName(viewId)}, $visibility) failed!"
            )
            return this
        }
        addViewAction(ViewVisibilityAction(viewId, visibility))
        return this
    }

    /**
     * Does nothing after unbind has cleared mInitState, so a late reconnect cannot revive a
     * destroyed manager.
     */
    private fun recreate() {
        if (!mInitState) {
            return
        }
        connectService()
    }

    /**
     * 绑定任务队列中
     *
     * @param task 队列中的一个任务
     */
    private fun invokeAfterBind(task: () -> Any) {
        // Every task goes through here; the notify wakes the worker, which runs the whole queue
        // only if mIsBind is true at that moment.
        synchronized(mTaskLock) {
            // While bound the queue has no cap; while unbound at most 999 tasks are kept and the
            // rest are dropped with a warning. Example: with 999 tasks waiting before the
            // connection, the 1000th setter call is ignored.
            if (mIsBind || mTaskQueue.size < MAX_TASK_COUNT) {
                mTaskQueue.add(task)
                mTaskLock.notify()
            } else {
                // 任务队列中任务超过最大数量
                Log.w(TAG, "too much view actions waiting to be executed, ignore!")
            }
        }
    }

    /**
     * 设置默认的图标
     *
     */
    private fun setAppIcon() {
        // Loads this app's launcher icon through the package manager.
        val applicationInfo = mContext.applicationInfo
        val ai = applicationInfo.loadIcon(mContext.packageManager)
        // Goes through setSmallImage(Bitmap?), so the icon is also size-checked and queued like
        // any other small image.
        this.setSmallImage(drawableToBitmap(ai))
    }

    /**
     * 替换图片资源
     */
    @Suppress("unused")
    private fun setImageViewRes(viewId: Int, bitmap: Bitmap?): FlashViewsManager {
        // Unlike the public image setters, this queues the bitmap without checkBitmapSize.
        if (!mInitState) {
            Log.w(
                TAG, "service is not init, setImageViewRes(" + convertToName(viewId) + ") failed!"
            )
            return this
        }
        addViewAction(BitmapResAction(viewId, bitmap))
        return this
    }

    /**
     * Unlike setTitle and setContent, this applies no length limit.
     */
    private fun setTextViewText(viewId: Int, text: String): FlashViewsManager {
        if (!mInitState) {
            Log.w(
                TAG,
                "service is not init, setTextViewText(${convertToName(viewId)}, $text) failed!"
            )
            return this
        }
        addViewAction(TextAction(viewId, text))
        return this
    }

    /**
     * Flattens the CharSequence with toString, so any spans or styling are dropped before
     * parcelling.
     */
    private fun setTextViewText(viewId: Int, text: CharSequence): FlashViewsManager {
        return setTextViewText(viewId, text.toString())
    }

    /**
     * Generic form of the color setters; any view id can be passed.
     */
    private fun setTextColor(viewId: Int, @ColorInt textColor: Int): FlashViewsManager {
        if (!mInitState) {
            Log.w(TAG, "service is not init, setTextColor(${convertToName(viewId)}, $textColor) failed!")
            return this
        }
        addViewAction(TextColorAction(viewId, textColor))
        return this
    }

    /**
     * 注册某个view的点击事件
     */
    @Suppress("unused")
    private fun setViewOnClick(@IdRes viewId: Int, viewClickListener: IViewClickListener): FlashViewsManager {
        // Unlike setOnClickListener, this always sends another OnClickAction, even when the id is
        // already registered.
        if (!mInitState) {
            Log.w(TAG, "service is not init, setViewOnClick(${convertToName(viewId)}) failed!")
            return this
        }
        synchronized(mViewEventLock) {
            // Overwrites any earlier listener for the same id.
            mViewEvents[viewId] = ViewEvent(EVENT_CLICK, viewClickListener)
        }
        addViewAction(OnClickAction(viewId, EVENT_CLICK))
        return this
    }

    /**
     * 添加事件到队列中等待回调
     *
     * @param action 待执行动作
     */
    private fun addViewAction(action: ViewAction) {
        // The action object is captured by the queued closure and is parcelled only when the
        // worker runs it, not when the setter is called.
        if (!mInitState) return
        this.invokeAfterBind {
            try {
                // A fresh Bundle per action, holding exactly one Parcelable under KEY_VIEWACTION.
                val params = Bundle()
                params.putParcelable(KEY_VIEWACTION, action)
                mViewServices?.applyViewAction(mViewsSession, params) ?: run {
                    Log.e(TAG, "wtf, service already bind but is a null bind?")
                }
            } catch (e: Exception) {
                Log.e(TAG, "addViewAction failed for: $e")
            }
        }
    }

    /**
     * 绑定服务
     *
     * @param context 当前的上下文被绑定
     * @param intent  绑定意图
     */
    private fun bindService(context: Context, intent: Intent) {
        // Skips the bind while already bound; bind failures such as a SecurityException are
        // logged, not thrown to the caller.
        if (!mIsBind) {
            try {
                context.bindService(intent, mFlashViewsConnection, Context.BIND_AUTO_CREATE)
            } catch (throwable: Throwable) {
                Log.e(TAG, "Service bind failed: $throwable")
            }
        }
    }

    /**
     * 连接服务
     */
    private fun connectService() {
        // The intent sets the package, action and an explicit component, and passes the app's
        // package name, version name and version code as extras.
        if (!mIsBind) {
            val intent = Intent()
            intent.setPackage(ViewsConfiguration.SERVICE_PKG)
            intent.action = ViewsConfiguration.SERVICE_ACTION
            intent.component = ComponentName(
                ViewsConfiguration.SERVICE_PKG,
                ViewsConfiguration.SERVICE_COMPONENT_NAME
            )
            // The extras carry identity metadata only; the layout itself is sent later through
            // addViews.
            intent.putExtra("appName", mContext.packageName)
            intent.putExtra(
                "appVersionName",
                mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
            )
            val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
            // longVersionCode is a Long and is sent as its decimal string.
            intent.putExtra("appVersionCode", packageInfo.longVersionCode.toString())

            bindService(mContext, intent)
        }

    }

    /**
     * 销毁方法结束，停止扩展View的显示
     */
    private fun destroyInner() {
        // After the first unbind this returns at once, so a second destroy makes no remote call.
        if (!mInitState) {
            return
        }

        try {
            // The service is told to tear down before the unbind, while mViewServices is still
            // set; a null service skips the call.
            mViewServices?.destroy(mViewsSession)
        } catch (e: Exception) {
            Log.e(TAG, "destroy failed for: $e")
        }
        // Forced, so the connection is released and the worker stopped even when mIsBind is
        // already false.
        unbindService(mContext, true)
    }


    /**
     * 解绑服务
     *
     * @param context 当前绑定的上下文
     * @param force   不管绑定成功与否一定解绑
     */
    private fun unbindService(context: Context, force: Boolean = false) {
        // Set before the bind check, so hasDestroyed reports true after any unbind attempt.
        mHasDestroyed = true
        // A non-forced call while unbound does nothing more; the session destroy path relies on
        // this to avoid a second unbind.
        if (mIsBind || force) {
            mIsBind = false
            // Clearing mInitState stops the worker loop after the notify below and makes every
            // later setter return early.
            mInitState = false
            try {
                Log.d(TAG, "unbindService")
                context.unbindService(mFlashViewsConnection)
            } catch (throwable: Throwable) {
                Log.e(TAG, "unbindService failed: $throwable")
            }

            // 这个不管任务队列是否为空，都自动唤醒
            synchronized(mTaskLock) {
                // Wakes the worker so it sees mInitState false and ends its thread; queued tasks
                // that never ran are not executed.
                mTaskLock.notify()
            }
        }
    }

    /**
     * 外部任务处理线程
     */
    private fun doTask() {
        // Example: the 16th manager created in a process gets id 0, so thread names can repeat.
        mId = (mId + 1) % 16  // ID最大为15
        // One thread per manager; it holds mTaskLock except while waiting, so callers of
        // invokeAfterBind block while a batch of jobs runs.
        Thread(Runnable {
            synchronized(mTaskLock) {
                // Checked only after each wake-up, so the thread ends on the first notify after
                // unbindService clears mInitState.
                while (mInitState) {
                    mTaskLock.wait()
                    // When woken while unbound, the queue is kept and the thread waits again;
                    // queued work survives until the next connection.
                    if (mIsBind) {
                        val it = mTaskQueue.iterator()
                        while (it.hasNext()) {
                            val job = it.next()
                            // Each job is removed only after it returns, and jobs run in the order
                            // they were queued.
                            job()
                            it.remove()
                        }
                    }
                }
            }
        }, "FlashViewSdk@$mId").start()
    }

    /**
     * Drawable转换为Bitmap
     *
     * @param drawable
     * @return Bitmap
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // intrinsicWidth and intrinsicHeight are -1 for drawables with no size, so both are raised
        // to at least 1.
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)

        // Any drawable not reporting OPAQUE gets ARGB_8888 to keep its alpha; an opaque one gets
        // RGB_565 at 2 bytes per pixel.
        val config =
            if (drawable.opacity != PixelFormat.OPAQUE) {
                Bitmap.Config.ARGB_8888
            } else {
                Bitmap.Config.RGB_565
            }
        // Drawables with no intrinsic size, such as color drawables, get a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(w, h, config)

        val canvas = Canvas(bitmap)

        // Bounds must be set before draw, otherwise the drawable draws into its previous or empty
        // bounds.
        drawable.setBounds(0, 0, w, h)

        drawable.draw(canvas)

        return bitmap

    }

    /**
     * Replaces the text of the target view with the carried string; the text is parcelled after
     * viewId.
     */
    class TextAction : ViewAction {
        private var text: String? = null

        /**
         * Stores the id and text unchanged; length limits are applied only by the public setters.
         */
        constructor(@IdRes viewId: Int, text: String) {
            this.viewId = viewId
            this.text = text
        }

        /**
         * Reads in write order: viewId, then the text.
         */
        constructor(parcel: Parcel) {
            this.viewId = parcel.readInt()
            this.text = parcel.readString()
        }

        /**
         * A target that is not a TextView is left unchanged; a null text clears it.
         */
        override fun apply(root: View, view: Int) {
            (root.findViewById<View>(view)).also {
                if (it is TextView) {
                    it.text = text
                } else if (it is Button) {
                    it.text = text
                }
            }
        }

        override fun toString(): String {
            return "TextAction: id=$viewId, text=$text"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeString(text)
        }

        /**
         * The companion is named CREATOR so Parcelable unmarshalling can find it as a static
         * field.
         */
        companion object CREATOR : Parcelable.Creator<TextAction> {
            override fun createFromParcel(parcel: Parcel): TextAction {
                return TextAction(parcel)
            }

            override fun newArray(size: Int): Array<TextAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Provide the custom visibility of the view
     *
     * @param viewId     View id
     * @param visibility Visibility
     */
    class ViewVisibilityAction(@IdRes viewId: Int, private val visibility: Int) : ViewAction() {

        init {
            this.viewId = viewId
        }

        /**
         * Reads viewId then visibility, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        /**
         * The visibility int is applied as given; a missing view is skipped.
         */
        override fun apply(root: View, view: Int) {
            val target = root.findViewById<View?>(view)
            target?.visibility = visibility
        }

        override fun toString(): String {
            return "ViewVisibilityAction: id=$viewId, visibility=$visibility"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(visibility)
        }

        companion object CREATOR : Parcelable.Creator<ViewVisibilityAction> {
            override fun createFromParcel(parcel: Parcel): ViewVisibilityAction {
                return ViewVisibilityAction(parcel)
            }

            override fun newArray(size: Int): Array<ViewVisibilityAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries an image for an ImageView or a background bitmap for a TextView. Parcel layout is
     * viewId, a 0/1 presence flag, then the bitmap only when the flag is 1.
     */
    class BitmapResAction : ViewAction {
        /**
         * The bitmap is referenced weakly here and strongly by heldBitmap, so it stays alive until
         * the queued task parcels it.
         */
        private var bitmap: WeakReference<Bitmap?>? = null

        private var heldBitmap: Bitmap? = null

        /**
         * Reads the id, then a bitmap only when writeToParcel marked one as present; a cleared
         * image is read back with a null bitmap.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), if (parcel.readInt() != 0) Bitmap.CREATOR.createFromParcel(parcel) else null)

        /**
         * Keeps both references so the bitmap is held by this action until it is parcelled.
         */
        constructor(@IdRes viewId: Int, bitmap: Bitmap?) {
            this.viewId = viewId
            this.bitmap = WeakReference(bitmap)
            this.heldBitmap = bitmap
        }

        /**
         * Before a new image is set, the old BitmapDrawable's bitmap is recycled, so that bitmap
         * must not be shared with any other view.
         */
        override fun apply(root: View, view: Int) {
            if (bitmap == null) {
                return
            }
            (root.findViewById<View>(view)).also {
                // For an ImageView the new bitmap becomes its drawable; a BitmapDrawable built
                // from null draws nothing.
                if (it is ImageView) {
                    if (it.drawable is BitmapDrawable) {
                        (it.drawable as BitmapDrawable).bitmap?.also { bitmap -> bitmap.recycle() }
                        it.setImageDrawable(null)
                    }
                    it.setImageDrawable(BitmapDrawable(bitmap?.get()))
                } else if (it is TextView) {
                    if (it.background is BitmapDrawable) {
                        (it.background as BitmapDrawable).bitmap?.also { bitmap -> bitmap.recycle() }
                        it.background = null
                    }
                    it.background = bitmap?.let { ref -> BitmapDrawable(ref.get()) }
                }
            }
        }

        override fun toString(): String {
            return "BitmapAction: id=$viewId, bitmap=${bitmap?.get()?.byteCount}"
        }

        /**
         * Parcels the bitmap reachable through the weak reference; if it has been cleared, the
         * flag is 0 and the receiver sees a clearing action.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            val b = this.bitmap?.get()
            parcel.writeInt(if (b != null) 1 else 0)
            b?.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<BitmapResAction> {
            override fun createFromParcel(parcel: Parcel): BitmapResAction {
                return BitmapResAction(parcel)
            }

            override fun newArray(size: Int): Array<BitmapResAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 设置按钮背景颜色
     */
    class ButtonColorAction(@IdRes viewId: Int, @ColorInt private val color: Int) : ViewAction() {

        init {
            this.viewId = viewId
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        /**
         * Only Button and ImageView targets are colored; for any other view type the action does
         * nothing.
         */
        override fun apply(root: View, view: Int) {
            (root.findViewById<View>(view)).also {
                if (it is Button) {
                    it.setBackgroundColor(color)
                } else if (it is ImageView) {
                    it.setBackgroundColor(color)
                }
            }
        }

        override fun toString(): String {
            return "ButtonColorAction: id=$viewId, color=$color"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(color)
        }

        companion object CREATOR : Parcelable.Creator<ButtonColorAction> {
            override fun createFromParcel(parcel: Parcel): ButtonColorAction {
                return ButtonColorAction(parcel)
            }

            override fun newArray(size: Int): Array<ButtonColorAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 设置text颜色
     */
    class TextColorAction(@IdRes viewId: Int, @ColorInt private val textColor: Int) : ViewAction() {

        init {
            this.viewId = viewId
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        /**
         * Text color applies to TextView targets, which include buttons; other views are left as
         * they are.
         */
        override fun apply(root: View, view: Int) {
            (root.findViewById<View>(view)).also {
                if (it is TextView) {
                    it.setTextColor(textColor)
                } else if (it is Button) {
                    it.setTextColor(textColor)
                }
            }
        }

        override fun toString(): String {
            return "TextColorAction: id=$viewId, textColor=$textColor"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(textColor)
        }

        companion object CREATOR : Parcelable.Creator<TextColorAction> {
            override fun createFromParcel(parcel: Parcel): TextColorAction {
                return TextColorAction(parcel)
            }

            override fun newArray(size: Int): Array<TextColorAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 设置文字大小
     */
    class TextSizeAction(@IdRes viewId: Int, private val units: Int, private val size: Float) : ViewAction() {

        init {
            this.viewId = viewId
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readFloat()) {
        }

        /**
         * units is passed straight to setTextSize, so the same size means different pixel sizes
         * under different units.
         */
        override fun apply(root: View, view: Int) {
            (root.findViewById<View>(view)).also {
                if (it is TextView) {
                    it.setTextSize(units, size)
                } else if (it is Button) {
                    it.setTextSize(units, size)
                }
            }
        }

        override fun toString(): String {
            return "TextSizeAction: id=$viewId, units=$units, size=$size"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(units)
            parcel.writeFloat(size)
        }

        companion object CREATOR : Parcelable.Creator<TextSizeAction> {
            override fun createFromParcel(parcel: Parcel): TextSizeAction {
                return TextSizeAction(parcel)
            }

            override fun newArray(size: Int): Array<TextSizeAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 添加点击事件
     */
    class OnClickAction(@IdRes viewId: Int, @EventType val eventTypes: Int) : ViewAction() {

        /**
         * Carries only the id and event mask so the service knows which view to report clicks for;
         * the listener itself stays in mViewEvents.
         */
        init {
            this.viewId = viewId
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        /**
         * Nothing is changed on the view itself; the action only tells the service to report
         * clicks.
         */
        override fun apply(root: View, view: Int) {
        }


        override fun toString(): String {
            return "OnClickAction: id=$viewId, eventTypes=$eventTypes"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(eventTypes)
        }

        companion object CREATOR : Parcelable.Creator<OnClickAction> {
            override fun createFromParcel(parcel: Parcel): OnClickAction {
                return OnClickAction(parcel)
            }

            override fun newArray(size: Int): Array<OnClickAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 设置窗口背景色
     */
    class WinBackgroundColorAction(@IdRes viewId: Int, @ColorInt private val color: Int) : ViewAction() {
        /**
         * Not written to the parcel, so an unparcelled copy starts at 36 until setCornerRadius is
         * called on it.
         */
        private var cornerRadius: Float = 36f
        init {
            this.viewId = viewId
        }

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt()) {
        }

        /**
         * Builds a new rounded GradientDrawable on each apply, with the current cornerRadius and
         * the parcelled color.
         */
        override fun apply(root: View, view: Int) {
            root.findViewById<View?>(view)?.also {
                val drawable = GradientDrawable()
                //设置矩形
                drawable.shape = GradientDrawable.RECTANGLE;
                //设置四个角的半径
                drawable.cornerRadius = cornerRadius;
                //设置颜色
                drawable.setColor(color);
                // Only LinearLayout and RelativeLayout containers receive the background; other
                // view types are left unchanged.
                if (it is LinearLayout) {
                    it.background = drawable;
                } else if (it is RelativeLayout) {
                    it.background = drawable
                }
            }
        }

        /**
         * Tells the receiver that this action takes a radius through setCornerRadius before apply.
         */
        override fun needCornerRadius(): Boolean {
            return true
        }

        /**
         * Changes only this object's radius; it is not parcelled, so it must be set on the side
         * that calls apply.
         */
        override fun setCornerRadius(cornerRadius: Float) {
            this.cornerRadius = cornerRadius;
        }

        override fun toString(): String {
            return "WinBackgroundColorAction: id=$viewId, color=$color"
        }

        /**
         * Writes viewId and color only, matching the two-int Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(viewId)
            parcel.writeInt(color)
        }

        companion object CREATOR : Parcelable.Creator<WinBackgroundColorAction> {
            override fun createFromParcel(parcel: Parcel): WinBackgroundColorAction {
                return WinBackgroundColorAction(parcel)
            }

            override fun newArray(size: Int): Array<WinBackgroundColorAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
