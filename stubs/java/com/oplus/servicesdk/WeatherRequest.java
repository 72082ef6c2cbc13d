// Stand-in for the weather service SDK's request: which service method to call, with what.
package com.oplus.servicesdk;

import java.util.List;

public class WeatherRequest {
    private String requestID;
    private String callMethodName;
    private String packageName;
    private List<?> params;

    public WeatherRequest setRequestID(String requestID) {
        this.requestID = requestID;
        return this;
    }

    public WeatherRequest setCallMethodName(String callMethodName) {
        this.callMethodName = callMethodName;
        return this;
    }

    public WeatherRequest setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public WeatherRequest setParams(List<?> params) {
        this.params = params;
        return this;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getCallMethodName() {
        return callMethodName;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<?> getParams() {
        return params;
    }
}
