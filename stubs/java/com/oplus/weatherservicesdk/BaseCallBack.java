// Stand-in for the weather service SDK's answer callback.
package com.oplus.weatherservicesdk;

public interface BaseCallBack<T> {
    void onSuccess(T data);

    void onFail(String message);
}
