// Stand-in for the host platform's RCISBTTypes; derived from this project's calls.
package com.prilano.rcis.schemas;

public class RCISBTTypes {
    public static class BTSubscriptionType {
        public BTSubscriptionType() {
        }

        private String cBPID;

        public void setCBPID(String arg0) {
            cBPID = arg0;
        }

        private String contactID;

        public void setContactID(String arg0) {
            contactID = arg0;
        }

        private RCISTypes.Address subscriberAddress;

        public void setSubscriberAddress(RCISTypes.Address arg0) {
            subscriberAddress = arg0;
        }

        private RCISTypes.Name subscriberName;

        public void setSubscriberName(RCISTypes.Name arg0) {
            subscriberName = arg0;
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
