// Stand-in for the host platform's CPEMovementNotifications; derived from this project's calls.
package com.prilano.rci.schemas;

public class CPEMovementNotifications {
    public static class InventoryMovementRequest {
        private String transactionDate;
        private String fromLocator;
        private String fromOrganisation;
        private String fromSubInventory;
        private String sku;
        private String serial;
        private String toLocator;
        private String toOrganisation;
        private String toSubinventory;
        private String transactionId;
        private String transactionReference;
        private String transactionType;
        private String userId;

        public String getFromLocator() {
            return fromLocator;
        }

        public String getFromOrganisation() {
            return fromOrganisation;
        }

        public String getFromSubInventory() {
            return fromSubInventory;
        }

        public String getSKU() {
            return sku;
        }

        public String getSerial() {
            return serial;
        }

        public String getToLocator() {
            return toLocator;
        }

        public String getToOrganisation() {
            return toOrganisation;
        }

        public String getToSubinventory() {
            return toSubinventory;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getTransactionReference() {
            return transactionReference;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getUserId() {
            return userId;
        }

        public void setTransactionDate(String arg0) {
            transactionDate = arg0;
        }
    }

    public static class InventoryMovementResponse {
        private String errorCode;

        public String getErrorCode() {
            return errorCode;
        }

        private String errorDescription;

        public String getErrorDescription() {
            return errorDescription;
        }

        private String transactionId;

        public String getTransactionId() {
            return transactionId;
        }
    }
}
