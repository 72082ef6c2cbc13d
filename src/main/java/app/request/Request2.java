/*
 * Carries a request's context, type, extras, action, parcelable payload and int code in public
 * mutable fields. A request is made either through the constructor or through the chained Builder.
 * RequestFactory turns one of these into a Response.
 */
package app.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class Request2 {

    public Context context;
    /**
     * type and extras have no getters and are read through the public fields.
     */
    public String type;
    public Bundle extras;
    public String action;
    public Parcelable payload;
    public int code;

    /**
     * Stores each reference as given, with no copying or checks, so null values are kept.
     */
    public Request2(Context context, String type, Bundle extras,String action,Parcelable payload,int code) {
        this.context = context;
        this.type = type;
        this.extras = extras;
        this.action = action;
        this.payload = payload;
        this.code=code;
    }

    public Context getContext() {
        return context;
    }

    public int getCode() {
        return code;
    }

    public String getAction() {
        return action;
    }

    public Parcelable getPayload() {
        return payload;
    }

    /**
     * Builder fields start as null and 0. build can be called at any point and uses whatever has
     * been set, and a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        public Context context;
        public String type;
        public Bundle extras;
        public String action;
        public Parcelable payload;
        public int code;

        public Request2 build() {
            // Each build makes a new Request2 that shares the builder's current extras, payload
            // and context objects.
            return new Request2(context, type, extras,action,payload,code);
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder withCode(int code) {
            this.code = code;
            return this;
        }

        public Builder withAction(String action) {
            this.action = action;
            return this;
        }

        public Builder withPayload(Parcelable payload) {
            this.payload = payload;
            return this;
        }
    }

}
