package alarm.ui

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/** Hands notifyChange's flags on to the observers, as Android does (Robolectric's own resolver drops them). */
@Implements(ContentResolver::class)
class FlagsContentResolver : ShadowContentResolver() {
    @Implementation
    override fun notifyChange(uri: Uri, observer: ContentObserver?, flags: Int) {
        // The observer passed in is left out. Every other one gets the URI list and the flags,
        // with selfChange false.
        getContentObservers(uri).filter { it !== observer }.forEach { it.dispatchChange(false, listOf(uri), flags) }
    }
}
