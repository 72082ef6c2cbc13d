/*
 * Passes the current proxy request unchanged to the next step of the interceptor chain and returns
 * whatever that step produces.
 */
package com.heytap.mspsdk.proxy;

import com.heytap.mspsdk.interceptor.Chain;
import com.heytap.mspsdk.interceptor.Interceptor;

/**
 * @Description proxy层拦截器
 */
public class ProxyInterceptor implements Interceptor {

    @Override
    public Object intercept(Chain<ProxyRequest, Object, ProxyResult> chain) {
        return chain.proceed(chain.request());
    }
}
