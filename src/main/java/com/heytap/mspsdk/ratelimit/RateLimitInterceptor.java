/*
 * Applies rate limiting to proxy calls whose target is a Class. It asks RateLimitManager for a
 * verdict and turns -1 and -2 into MspRateLimitExceededException with codes 3013 and 3014;
 * otherwise it passes the request down the chain.
 */
package com.heytap.mspsdk.ratelimit;

import com.heytap.mspsdk.interceptor.Chain;
import com.heytap.mspsdk.interceptor.Interceptor;
import com.heytap.mspsdk.proxy.ProxyRequest;
import com.heytap.mspsdk.proxy.ProxyResult;

/**
 * @Description 频控拦截器
 */
public class RateLimitInterceptor implements Interceptor {

    @Override
    public Object intercept(Chain<ProxyRequest, Object, ProxyResult> chain) {

        ProxyResult result = chain.call();
        ProxyRequest request = chain.request();
        // Requests with a non-Class target skip the check, and result codes 0 and -3 also let the
        // call proceed.
        if (request.getTarget() instanceof Class) {
            int resultCode = RateLimitManager.getInstance().checkRateLimit((Class) request.getTarget(), request.getMethodName(), request.getIndex());
            if (resultCode == -1) {
                throw new MspRateLimitExceededException(3013, "ipc call interval too short");
            } else if (resultCode == -2) {
                throw new MspRateLimitExceededException(3014, "ipc rate limit exceeded in time window");
            }
        }
        return chain.proceed(request);
    }
}
