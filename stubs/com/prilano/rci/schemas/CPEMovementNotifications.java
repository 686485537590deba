// Stand-in for the host platform's CPEMovementNotifications; derived from this project's calls.
package com.prilano.rci.schemas;

public class CPEMovementNotifications {
    public static class InventoryMovementRequest {
        private String transactionDate;

        public String getFromLocator() {
            return null;
        }

        public String getFromOrganisation() {
            return null;
        }

        public String getFromSubInventory() {
            return null;
        }

        public String getSKU() {
            return null;
        }

        public String getSerial() {
            return null;
        }

        public String getToLocator() {
            return null;
        }

        public String getToOrganisation() {
            return null;
        }

        public String getToSubinventory() {
            return null;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionId() {
            return null;
        }

        public String getTransactionReference() {
            return null;
        }

        public String getTransactionType() {
            return null;
        }

        public String getUserId() {
            return null;
        }

        public void setTransactionDate(String arg0) {
            transactionDate = arg0;
        }
    }

    public static class InventoryMovementResponse {
        public String getErrorCode() {
            return null;
        }

        public String getErrorDescription() {
            return null;
        }

        public String getTransactionId() {
            return null;
        }
    }
}
