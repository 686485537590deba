// Stand-in for the host platform's CRCEvent; derived from this project's calls.
package com.prilano.rci.schemas;

public class CRCEvent {
    public static class CRCEventType {
        public CRCEventType() {
        }

        private CRCCommon.EventContextType eventContext;

        public void setEventContext(CRCCommon.EventContextType arg0) {
            eventContext = arg0;
        }

        private CRCEvent.CRCEventTypeEventData eventData;

        public void setEventData(CRCEvent.CRCEventTypeEventData arg0) {
            eventData = arg0;
        }
    }

    public static class CRCEventTypeEventData {
        public CRCEventTypeEventData() {
        }

        private CRCCommon.CRCWorkOrderType workOrder;

        public void setWorkOrder(CRCCommon.CRCWorkOrderType arg0) {
            workOrder = arg0;
        }
    }
}
