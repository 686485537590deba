// Stand-in for the host platform's BTCommon; derived from this project's calls.
package com.prilano.rcis.schemas;

import java.util.Date;

public class BTCommon {
    public static class RequestHeaderType {
        public RequestHeaderType() {
        }

        private String instance;

        public void setInstance(String arg0) {
            instance = arg0;
        }

        private String language;

        public void setLanguage(String arg0) {
            language = arg0;
        }

        private Date requestTimestamp;

        public void setRequestTimestamp(Date arg0) {
            requestTimestamp = arg0;
        }

        private String system;

        public void setSystem(String arg0) {
            system = arg0;
        }

        private String transactionID;

        public void setTransactionID(String arg0) {
            transactionID = arg0;
        }

        private String userID;

        public void setUserID(String arg0) {
            userID = arg0;
        }
    }
}
