// Stand-in for the host platform's RCISBTTypes; derived from this project's calls.
package com.prilano.rcis.schemas;

public class RCISBTTypes {
    public static class BTSubscriptionType {
        public BTSubscriptionType() {
        }

        public void setCBPID(String arg0) {
        }

        public void setContactID(String arg0) {
        }

        public void setSubscriberAddress(RCISTypes.Address arg0) {
        }

        public void setSubscriberName(RCISTypes.Name arg0) {
        }

        private RCISTypes.Subscription subscription;

        public RCISTypes.Subscription getSubscription() {
            return subscription;
        }

        public void setSubscription(RCISTypes.Subscription arg0) {
            subscription = arg0;
        }
    }
}
