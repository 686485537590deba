// Stand-in for the host platform's AddUpdateCustomerSubscription; derived from this project's calls.
package com.prilano.rcis.schemas;

public class AddUpdateCustomerSubscription {
    public static class Request {
        public static class AddUpdateCustomerSubscriptionRequest {
            public AddUpdateCustomerSubscriptionRequest() {
            }

            private RCISBTTypes.BTSubscriptionType subscription;

            public RCISBTTypes.BTSubscriptionType getSubscription() {
                return subscription;
            }

            private BTCommon.RequestHeaderType requestHeader;

            public void setRequestHeader(BTCommon.RequestHeaderType arg0) {
                requestHeader = arg0;
            }

            public void setSubscription(RCISBTTypes.BTSubscriptionType arg0) {
                subscription = arg0;
            }
        }
    }

    public static class Response {
        public static class AddUpdateCustomerSubscriptionResponse {
            private ResponseHeader responseHeader;

            public ResponseHeader getResponseHeader() {
                return responseHeader;
            }
        }
    }
}
