// Stand-in for the host platform's MacAddressUpdate; derived from this project's calls.
package com.prilano.www.eif;

public class MacAddressUpdate {
    public static class MacAddressUpdateRequest {
        public Object getFromMACAddress() {
            return null;
        }

        public Object getPriority() {
            return null;
        }

        public Object getSKU() {
            return null;
        }

        public Object getSerialNumber() {
            return null;
        }

        public Object getTimestamp() {
            return null;
        }

        public Object getToMACAddress() {
            return null;
        }
    }
}
