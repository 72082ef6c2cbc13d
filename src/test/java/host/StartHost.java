/*
 * Launches one activity of the app under Robolectric and prints its screen as an indented view
 * tree, as a host run from the command line rather than a test with assertions. run builds the
 * intent from the start and extras system properties and resolves it to an activity class. It then
 * sets the activity up, idles the main looper for 3 s of simulated time, and prints the decor view
 * followed by every dialog still showing. Each extra is typed by its text: a small integer, true
 * or false, and otherwise a string.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host program: Robolectric creates the application class that the manifest names; this
 * launches an activity as Android would and prints what the screen shows. Run by surefire only
 * when named: mvn -q test -Dtest=StartHost [-Dstart=ACTIVITY_CLASS|ACTION] [-Dextras=k=v,k=v]
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = intentFor(context, System.getProperty("start", ""));
        String extras = System.getProperty("extras", "");
        // Empty extras give no pairs. Each pair is split at its first = only, so a value may
        // itself contain =; a pair without = gets an empty string as its value.
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            // At most 9 digits with an optional minus, so any match fits in an int (from
            // -999999999 to 999999999): count=12 becomes the int 12, while count=1234567890 stays
            // a string.
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(kv[0], Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                // Only lowercase true and false become booleans; TRUE stays a string.
                intent.putExtra(kv[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(kv[0], value);
            }
        }
        System.out.println("application: " + context.getClass().getName());
        System.out.println("intent: " + intent);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // Three seconds of simulated time let posted and delayed work run before the screen is
        // read.
        shadowOf(context.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        // ShadowDialog lists every dialog that was shown; only those still showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    /** The launcher's intent, an activity class of the manifest, or an action that resolves. */
    private static Intent intentFor(Context context, String start) {
        // With no start property, the intent is the launcher intent of the app's own package.
        if (start.isEmpty()) {
            return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        try {
            // A name that loads as a class becomes an explicit intent; anything else is used as an
            // action limited to this package.
            return new Intent(context, Class.forName(start));
        } catch (ClassNotFoundException e) {
            return new Intent(start).setPackage(context.getPackageName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // The resolved activity's name is used when the intent resolves; otherwise the class comes
        // from the intent's explicit component.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown with the activity name in the message.
            throw new IllegalArgumentException("no activity " + name, e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // The id is printed as its resource entry name, or as the raw number when no
                // resource entry exists for it.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Text is printed only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        // Checkable views always show their state; selected and disabled appear only when they
        // apply.
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are printed two spaces deeper, in child order.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
