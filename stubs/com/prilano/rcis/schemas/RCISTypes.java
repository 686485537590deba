// Stand-in for the host platform's RCISTypes; derived from this project's calls.
package com.prilano.rcis.schemas;

import java.util.Date;

public class RCISTypes {
    public static class Address {
        public Address() {
        }

        public void setAddressLine1(String arg0) {
        }

        public void setAddressLine2(String arg0) {
        }

        public void setCountry(String arg0) {
        }

        public void setMunicipality(RCISTypes.Municipality arg0) {
        }

        public void setPostalCode(String arg0) {
        }

        public void setProvince(String arg0) {
        }

        public void setStreetName(String arg0) {
        }

        public void setStreetNumber(String arg0) {
        }
    }

    public static class Municipality {
        public Municipality() {
        }

        public void setCode(String arg0) {
        }

        public void setDescription(String arg0) {
        }
    }

    public static class Name {
        public Name() {
        }

        private String localizedValue;

        public String getLocalizedValue() {
            return localizedValue;
        }

        private String valueAsString;

        public String getValueAsString() {
            return valueAsString;
        }

        public void setFirstName(Object arg0) {
        }

        public void setLastName(Object arg0) {
        }

        public void setTitle(Object arg0) {
        }
    }

    public static class Subscription {
        public Subscription() {
        }

        private RCISTypes.Subscription subscription;

        public RCISTypes.Subscription getSubscription() {
            return subscription;
        }

        private Object subscriptionID;

        public Object getSubscriptionID() {
            return subscriptionID;
        }

        public void setCode(Object arg0) {
        }

        public void setDescription(String arg0) {
        }

        public void setEffectiveDate(Date arg0) {
        }

        public void setExpirationDate(Date arg0) {
        }

        public void setLOB(Object arg0) {
        }

        public void setStatus(String arg0) {
        }

        public void setSubscriptionID(String arg0) {
            subscriptionID = arg0;
        }
    }
}
