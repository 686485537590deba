// Stand-in for the host platform's CRCEvent; derived from this project's calls.
package com.prilano.rci.schemas;

public class CRCEvent {
    public static class CRCEventType {
        public CRCEventType() {
        }

        public void setEventContext(CRCCommon.EventContextType arg0) {
        }

        public void setEventData(CRCEvent.CRCEventTypeEventData arg0) {
        }
    }

    public static class CRCEventTypeEventData {
        public CRCEventTypeEventData() {
        }

        public void setWorkOrder(CRCCommon.CRCWorkOrderType arg0) {
        }
    }
}
