// Stand-in for the host platform's NotificationRequest; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

import mellano.epi.xml.NameValuePair;

public class NotificationRequest {
    public void setAttributes(NotificationRequest.Attributes arg0) {
    }

    public void setErrorDescription(String arg0) {
    }

    public void setProductOrderItemId(Object arg0) {
    }

    public void setStatus(String arg0) {
    }

    public void setType(String arg0) {
    }

    public static class Attributes {
        public NameValuePair get(String arg0) {
            return null;
        }

        public void setAttribute(NotificationRequest.Attributes.Attribute[] arg0) {
        }

        public static class Attribute {
            public Attribute() {
            }

            public void setName(String arg0) {
            }

            public void setValue(String arg0) {
            }
        }
    }
}
