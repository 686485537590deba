// Stand-in for the host platform's RCISTypes; derived from this project's calls.
package com.prilano.rcis.schemas;

import java.util.Date;

public class RCISTypes {
    public static class Address {
        public Address() {
        }

        private String addressLine1;

        public void setAddressLine1(String arg0) {
            addressLine1 = arg0;
        }

        private String addressLine2;

        public void setAddressLine2(String arg0) {
            addressLine2 = arg0;
        }

        private String city;

        public void setCity(String arg0) {
            city = arg0;
        }

        private String country;

        public void setCountry(String arg0) {
            country = arg0;
        }

        private RCISTypes.Municipality municipality;

        public void setMunicipality(RCISTypes.Municipality arg0) {
            municipality = arg0;
        }

        private String postalCode;

        public void setPostalCode(String arg0) {
            postalCode = arg0;
        }

        private String province;

        public void setProvince(String arg0) {
            province = arg0;
        }

        private String streetName;

        public void setStreetName(String arg0) {
            streetName = arg0;
        }

        private String streetNumber;

        public void setStreetNumber(String arg0) {
            streetNumber = arg0;
        }
    }

    public static class Municipality {
        public Municipality() {
        }

        private String code;

        public void setCode(String arg0) {
            code = arg0;
        }

        private String description;

        public void setDescription(String arg0) {
            description = arg0;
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

        public void setValueAsString(String arg0) {
            valueAsString = arg0;
        }

        private Object firstName;

        public void setFirstName(Object arg0) {
            firstName = arg0;
        }

        private Object lastName;

        public void setLastName(Object arg0) {
            lastName = arg0;
        }

        private Object title;

        public void setTitle(Object arg0) {
            title = arg0;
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

        private Object code;

        public void setCode(Object arg0) {
            code = arg0;
        }

        private String description;

        public void setDescription(String arg0) {
            description = arg0;
        }

        private Date effectiveDate;

        public void setEffectiveDate(Date arg0) {
            effectiveDate = arg0;
        }

        private Date expirationDate;

        public void setExpirationDate(Date arg0) {
            expirationDate = arg0;
        }

        private Object lOB;

        public void setLOB(Object arg0) {
            lOB = arg0;
        }

        private String status;

        public void setStatus(String arg0) {
            status = arg0;
        }

        public void setSubscriptionID(String arg0) {
            subscriptionID = arg0;
        }
    }
}
