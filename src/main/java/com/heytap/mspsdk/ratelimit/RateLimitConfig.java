/*
 * Holds the three numbers that one rate-limit rule is checked against: how many calls fit in a
 * time window, the window length in seconds, and the minimum gap in seconds between consecutive
 * calls.
 */
package com.heytap.mspsdk.ratelimit;

/**
 * @Description 频控配置。
 */
public class RateLimitConfig {

    /**
     * Must be positive, otherwise RateLimitManager.checkRateLimit rejects the call with -3.
     */
    public int maxCalls;
    public int timeWindowSeconds;
    /**
     * Zero turns off the minimum-gap check; a negative value makes checkRateLimit return -3.
     */
    public int callIntervalSeconds;

    public RateLimitConfig(int maxCalls, int timeWindowSeconds, int callIntervalSeconds) {
        this.maxCalls = maxCalls;
        this.timeWindowSeconds = timeWindowSeconds;
        this.callIntervalSeconds = callIntervalSeconds;
    }

    public int getMaxCalls() {
        return maxCalls;
    }

    public void setMaxCalls(int maxCalls) {
        this.maxCalls = maxCalls;
    }

    public int getTimeWindowSeconds() {
        return timeWindowSeconds;
    }

    public void setTimeWindowSeconds(int timeWindowSeconds) {
        this.timeWindowSeconds = timeWindowSeconds;
    }

    public int getCallIntervalSeconds() {
        return callIntervalSeconds;
    }

    public void setCallIntervalSeconds(int callIntervalSeconds) {
        this.callIntervalSeconds = callIntervalSeconds;
    }

    @Override
    public String toString() {
        return "RateLimitConfig{" +
                "maxCalls=" + maxCalls +
                ", timeWindowSeconds=" + timeWindowSeconds +
                ", callIntervalSeconds=" + callIntervalSeconds +
                '}';
    }
}
