// Stand-in for the host platform's CRCCommon; derived from this project's calls.
package com.prilano.rci.schemas;

public class CRCCommon {
    public static class CRCWorkOrderType {
        public CRCWorkOrderType() {
        }
    }

    public static class EventContextType {
        public EventContextType() {
        }
    }
}
