// Stand-in for the vendor feedback SDK.
package com.customer.feedback.sdk;

public class FeedbackHelper {
}
