/*
 * Checks FlashViewsManager against a local ViewsService binder that is returned whenever the
 * service component is bound. The first test builds a manager, sets a click listener and a title,
 * and checks that the callback reports creation. It then checks that the service got "add" first
 * and then an action, and that a click sent through the kept session reaches the app's listener.
 * The second test writes image and visibility actions into one parcel and reads them back in the
 * same order.
 */
package com.oplus.flashbacksdk

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlashViewsManagerTest {
    /** The views service side, as the system would run it. */
    private class ViewsService : Binder(), IViewsService {
        /**
         * Calls are collected in a thread-safe list and awaited with a latch, since the manager
         * may call in from a thread other than the test's.
         */
        val calls = CopyOnWriteArrayList<String>()
        var session: IViewsSession? = null
        /**
         * Released by the first applyViewAction, which the test waits on for up to 5 s.
         */
        val actionApplied = CountDownLatch(1)

        init {
            // Attaching under the descriptor lets asInterface return this object itself, so the
            // manager calls it directly rather than through a proxy.
            attachInterface(this, IViewsService.DESCRIPTOR)
        }

        override fun asBinder() = this
        override fun addViews(session: IViewsSession, views: Bundle) { this.session = session; calls.add("add") }
        override fun showViews(session: IViewsSession) { calls.add("show") }
        override fun hideViews(session: IViewsSession) { calls.add("hide") }
        override fun requestFocus(session: IViewsSession) { calls.add("focus") }
        override fun applyViewAction(session: IViewsSession, action: Bundle) { calls.add("action"); actionApplied.countDown() }
        override fun setReturnActivity(session: IViewsSession, intent: Intent) { calls.add("return") }
        override fun destroy(session: IViewsSession) { calls.add("destroy") }
    }

    @Test
    fun theWindowIsAddedUpdatedAndItsClicksReachTheApp() {
        val app: Application = RuntimeEnvironment.getApplication()
        val service = ViewsService()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(ViewsConfiguration.SERVICE_PKG, ViewsConfiguration.SERVICE_COMPONENT_NAME), service)
        var created = false
        val manager = FlashViewsManager.Builder(app).setFlashViewsLayout(3).build(object : FlashViewsManager.ResultCallback {
            override fun onCreated() { created = true }
            override fun onDestroyed() {}
        })
        var clicked = 0
        manager.setOnClickListener(R.id.button_right, object : IViewClickListener {
            override fun onClick() { clicked++ }
        })
        // The title is expected to reach the service as an applyViewAction, which releases the
        // latch.
        manager.setTitle("07:30")
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(created)
        assertTrue(service.actionApplied.await(5, TimeUnit.SECONDS))
        assertEquals("add", service.calls.first())
        // A click sent from the service's side through the session kept by addViews must reach the
        // listener once the main looper is idled.
        service.session!!.onClick(R.id.button_right)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, clicked)
    }

    @Test
    fun anImageAndAClearedNullImageAreReadBackOnTheServiceSideWithTheActionAfterThem() {
        val parcel = Parcel.obtain()
        val image = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888)
        // Parcel reads are sequential, so the three actions are read back in the order they were
        // written.
        FlashViewsManager.BitmapResAction(R.id.app_img_sma, image).writeToParcel(parcel, 0)
        FlashViewsManager.BitmapResAction(R.id.app_img_lar, null).writeToParcel(parcel, 0)
        FlashViewsManager.ViewVisibilityAction(R.id.button_right, android.view.View.GONE).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val shown = FlashViewsManager.BitmapResAction.createFromParcel(parcel)
        val cleared = FlashViewsManager.BitmapResAction.createFromParcel(parcel)
        val next = FlashViewsManager.ViewVisibilityAction.createFromParcel(parcel)
        parcel.recycle()
        // A 2 by 2 ARGB_8888 bitmap uses 4 bytes per pixel, so toString reports 16.
        assertEquals("BitmapAction: id=${R.id.app_img_sma}, bitmap=16", shown.toString())
        // A null bitmap is written and read back as null, and the visibility action after it must
        // still read correctly, so the null case keeps the parcel in step.
        assertEquals("BitmapAction: id=${R.id.app_img_lar}, bitmap=null", cleared.toString())
        assertEquals("ViewVisibilityAction: id=${R.id.button_right}, visibility=${android.view.View.GONE}", next.toString())
    }
}
