// Stand-in for the weather service SDK's request task. No weather service runs here: a request
// is answered with a failure.
package com.oplus.weatherservicesdk.service;

import android.content.Context;

import com.oplus.servicesdk.WeatherRequest;
import com.oplus.weatherservicesdk.BaseCallBack;

import java.lang.reflect.Type;

public class WeatherBaseDataTask<T> {
    private final WeatherRequest request;
    private final BaseCallBack<T> callBack;

    public WeatherBaseDataTask(Type type, Context context, WeatherRequest request, BaseCallBack<T> callBack) {
        this.request = request;
        this.callBack = callBack;
    }

    public void startServiceRequest() {
        if (callBack != null) {
            callBack.onFail("no weather service for " + request.getCallMethodName());
        }
    }
}
