// Stand-in for the host platform's ENS; derived from this project's calls.
package com.prilano.rci.schemas;

import java.util.Date;

public class ENS {
    public static class Notification {
        public Notification() {
        }

        private ENS.NotificationAddress address;

        public void setAddress(ENS.NotificationAddress arg0) {
            address = arg0;
        }

        private Object category;

        public void setCategory(Object arg0) {
            category = arg0;
        }

        private ENS.NotificationContact contact;

        public void setContact(ENS.NotificationContact arg0) {
            contact = arg0;
        }

        private Object deliveryMethod;

        public void setDeliveryMethod(Object arg0) {
            deliveryMethod = arg0;
        }

        private ENS.NotificationDeliveryMode deliveryMode;

        public void setDeliveryMode(ENS.NotificationDeliveryMode arg0) {
            deliveryMode = arg0;
        }

        private boolean interactionReq;

        public void setInteractionReq(boolean arg0) {
            interactionReq = arg0;
        }

        private Object language;

        public void setLanguage(Object arg0) {
            language = arg0;
        }

        private String requestID;

        public void setRequestID(String arg0) {
            requestID = arg0;
        }

        private ENS.NotificationTemplateData templateData;

        public void setTemplateData(ENS.NotificationTemplateData arg0) {
            templateData = arg0;
        }

        private String templateID;

        public void setTemplateID(String arg0) {
            templateID = arg0;
        }
    }

    public static class NotificationAddress {
        public NotificationAddress() {
        }

        private String email;

        public void setEmail(String arg0) {
            email = arg0;
        }

        private ENS.NotificationAddressPhoneNumber phoneNumber;

        public void setPhoneNumber(ENS.NotificationAddressPhoneNumber arg0) {
            phoneNumber = arg0;
        }

        private ENS.NotificationAddressPostalAddress postalAddress;

        public void setPostalAddress(ENS.NotificationAddressPostalAddress arg0) {
            postalAddress = arg0;
        }
    }

    public static class NotificationAddressPhoneNumber {
        public NotificationAddressPhoneNumber() {
        }

        private String phoneNumber;

        public void setPhoneNumber(String arg0) {
            phoneNumber = arg0;
        }

        private String phoneType;

        public void setPhoneType(String arg0) {
            phoneType = arg0;
        }
    }

    public static class NotificationAddressPostalAddress {
        public NotificationAddressPostalAddress() {
        }

        private String addr1;

        public void setAddr1(String arg0) {
            addr1 = arg0;
        }

        private String city;

        public void setCity(String arg0) {
            city = arg0;
        }

        private String country;

        public void setCountry(String arg0) {
            country = arg0;
        }

        private String postalCode;

        public void setPostalCode(String arg0) {
            postalCode = arg0;
        }

        private String stateProvCd;

        public void setStateProvCd(String arg0) {
            stateProvCd = arg0;
        }
    }

    public static class NotificationCategory {
        public static Object General;
    }

    public static class NotificationContact {
        public NotificationContact() {
        }

        private String firstname;

        public void setFirstname(String arg0) {
            firstname = arg0;
        }

        private String lastname;

        public void setLastname(String arg0) {
            lastname = arg0;
        }

        private Object title;

        public void setTitle(Object arg0) {
            title = arg0;
        }
    }

    public static class NotificationDeliveryMethod {
        public static Object EMail;
    }

    public static class NotificationDeliveryMode {
        public NotificationDeliveryMode(Date arg0, Object arg1) {
        }
    }

    public static class NotificationLanguage {
        public static Object fromString(String arg0) {
            return null;
        }
    }

    public static class NotificationServiceInterfaceSendNotificationInputs {
        public NotificationServiceInterfaceSendNotificationInputs() {
        }

        private com.prilano.rci.schemas.ENS.Notification request;

        public com.prilano.rci.schemas.ENS.Notification getRequest() {
            return request;
        }

        public void setRequest(com.prilano.rci.schemas.ENS.Notification arg0) {
            request = arg0;
        }
    }

    public static class NotificationServiceInterfaceSendNotificationResults {
        private com.prilano.rci.schemas.ENS.RtnSendNotification response;

        public com.prilano.rci.schemas.ENS.RtnSendNotification getResponse() {
            return response;
        }
    }

    public static class NotificationTemplateData {
        public NotificationTemplateData() {
        }

        private ENS.NotificationTemplateDataBillingData billingData;

        public void setBillingData(ENS.NotificationTemplateDataBillingData arg0) {
            billingData = arg0;
        }

        private ENS.NotificationTemplateDataCRC cRC;

        public void setCRC(ENS.NotificationTemplateDataCRC arg0) {
            cRC = arg0;
        }

        private ENS.NotificationTemplateDataCollectionData collectionData;

        public void setCollectionData(ENS.NotificationTemplateDataCollectionData arg0) {
            collectionData = arg0;
        }

        private ENS.NotificationTemplateDataOrderData orderData;

        public void setOrderData(ENS.NotificationTemplateDataOrderData arg0) {
            orderData = arg0;
        }

        private ENS.NotificationTemplateDataPromotionData promotionData;

        public void setPromotionData(ENS.NotificationTemplateDataPromotionData arg0) {
            promotionData = arg0;
        }

        private ENS.NotificationTemplateDataSupportData supportData;

        public void setSupportData(ENS.NotificationTemplateDataSupportData arg0) {
            supportData = arg0;
        }
    }

    public static class NotificationTemplateDataBillingData {
        public NotificationTemplateDataBillingData() {
        }
    }

    public static class NotificationTemplateDataCRC {
        public NotificationTemplateDataCRC() {
        }

        private CRCEvent.CRCEventType cRCEvent;

        public void setCRCEvent(CRCEvent.CRCEventType arg0) {
            cRCEvent = arg0;
        }
    }

    public static class NotificationTemplateDataCollectionData {
        public NotificationTemplateDataCollectionData() {
        }
    }

    public static class NotificationTemplateDataOrderData {
        public NotificationTemplateDataOrderData() {
        }
    }

    public static class NotificationTemplateDataPromotionData {
        public NotificationTemplateDataPromotionData() {
        }
    }

    public static class NotificationTemplateDataSupportData {
        public NotificationTemplateDataSupportData() {
        }
    }

    public static class RtnSendNotification {
    }
}
