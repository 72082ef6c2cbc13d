// Stand-in for the vendor service-platform SDK's interceptor chain: the request, the call's
// result holder, and proceed, which hands the request to the next link.
package com.heytap.mspsdk.interceptor;

public interface Chain<Req, Res, Result> {
    Req request();

    Result call();

    Res proceed(Req request);
}
