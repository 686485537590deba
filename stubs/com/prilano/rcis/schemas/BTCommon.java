// Stand-in for the host platform's BTCommon; derived from this project's calls.
package com.prilano.rcis.schemas;

import java.util.Date;

public class BTCommon {
    public static class RequestHeaderType {
        public RequestHeaderType() {
        }

        public void setInstance(String arg0) {
        }

        public void setLanguage(String arg0) {
        }

        public void setRequestTimestamp(Date arg0) {
        }

        public void setSystem(String arg0) {
        }

        public void setTransactionID(String arg0) {
        }

        public void setUserID(String arg0) {
        }
    }
}
