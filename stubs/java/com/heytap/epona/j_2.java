// Stand-in for the OS routing (cross-app call) SDK's request: the target component, the action and
// the call's bundle.
package com.heytap.epona;

import android.os.Bundle;

public class j_2 {
    private final String componentName;
    private final String actionName;
    private Bundle bundle = new Bundle();

    private j_2(String componentName, String actionName) {
        this.componentName = componentName;
        this.actionName = actionName;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /** Sets the call's bundle. */
    public void c(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** Builds a request. */
    public static class b_2 {
        private String componentName;
        private String actionName;

        /** Sets the target component. */
        public b_2 c(String componentName) {
            this.componentName = componentName;
            return this;
        }

        /** Sets the action. */
        public b_2 b(String actionName) {
            this.actionName = actionName;
            return this;
        }

        /** Builds the request. */
        public j_2 a() {
            return new j_2(componentName, actionName);
        }
    }
}
