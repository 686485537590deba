// Stand-in for the host platform's MacAddressUpdate; derived from this project's calls.
package com.prilano.www.eif;

public class MacAddressUpdate {
    public static class MacAddressUpdateRequest {
        private Object fromMACAddress;

        public Object getFromMACAddress() {
            return fromMACAddress;
        }

        private Object priority;

        public Object getPriority() {
            return priority;
        }

        private Object sKU;

        public Object getSKU() {
            return sKU;
        }

        private Object serialNumber;

        public Object getSerialNumber() {
            return serialNumber;
        }

        private Object timestamp;

        public Object getTimestamp() {
            return timestamp;
        }

        private Object toMACAddress;

        public Object getToMACAddress() {
            return toMACAddress;
        }
    }
}
