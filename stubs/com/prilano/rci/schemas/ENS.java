// Stand-in for the host platform's ENS; derived from this project's calls.
package com.prilano.rci.schemas;

import java.util.Date;

public class ENS {
    public static class Notification {
        public Notification() {
        }

        public void setAddress(ENS.NotificationAddress arg0) {
        }

        public void setCategory(Object arg0) {
        }

        public void setContact(ENS.NotificationContact arg0) {
        }

        public void setDeliveryMethod(Object arg0) {
        }

        public void setDeliveryMode(ENS.NotificationDeliveryMode arg0) {
        }

        public void setInteractionReq(boolean arg0) {
        }

        public void setLanguage(Object arg0) {
        }

        public void setRequestID(String arg0) {
        }

        public void setTemplateData(ENS.NotificationTemplateData arg0) {
        }

        public void setTemplateID(String arg0) {
        }
    }

    public static class NotificationAddress {
        public NotificationAddress() {
        }

        public void setEmail(String arg0) {
        }

        public void setPhoneNumber(ENS.NotificationAddressPhoneNumber arg0) {
        }

        public void setPostalAddress(ENS.NotificationAddressPostalAddress arg0) {
        }
    }

    public static class NotificationAddressPhoneNumber {
        public NotificationAddressPhoneNumber() {
        }

        public void setPhoneNumber(String arg0) {
        }

        public void setPhoneType(String arg0) {
        }
    }

    public static class NotificationAddressPostalAddress {
        public NotificationAddressPostalAddress() {
        }

        public void setAddr1(String arg0) {
        }

        public void setCity(String arg0) {
        }

        public void setCountry(String arg0) {
        }

        public void setPostalCode(String arg0) {
        }

        public void setStateProvCd(String arg0) {
        }
    }

    public static class NotificationCategory {
        public static Object General;
    }

    public static class NotificationContact {
        public NotificationContact() {
        }

        public void setFirstname(String arg0) {
        }

        public void setLastname(String arg0) {
        }

        public void setTitle(Object arg0) {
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
    }

    public static class NotificationServiceInterfaceSendNotificationResults {
    }

    public static class NotificationTemplateData {
        public NotificationTemplateData() {
        }

        public void setBillingData(ENS.NotificationTemplateDataBillingData arg0) {
        }

        public void setCRC(ENS.NotificationTemplateDataCRC arg0) {
        }

        public void setCollectionData(ENS.NotificationTemplateDataCollectionData arg0) {
        }

        public void setOrderData(ENS.NotificationTemplateDataOrderData arg0) {
        }

        public void setPromotionData(ENS.NotificationTemplateDataPromotionData arg0) {
        }

        public void setSupportData(ENS.NotificationTemplateDataSupportData arg0) {
        }
    }

    public static class NotificationTemplateDataBillingData {
        public NotificationTemplateDataBillingData() {
        }
    }

    public static class NotificationTemplateDataCRC {
        public NotificationTemplateDataCRC() {
        }

        public void setCRCEvent(CRCEvent.CRCEventType arg0) {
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
