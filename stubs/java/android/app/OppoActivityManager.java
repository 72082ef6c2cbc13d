// Stand-in for the older vendor framework's android.app.OppoActivityManager. The app reaches its
// children-mode calls only by reflection, which finds none here and logs that.
package android.app;

public class OppoActivityManager {
}
