// Stand-in for the host platform's NotificationRequest; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

import mellano.epi.xml.NameValuePair;

public class NotificationRequest {
    private NotificationRequest.Attributes attributes;

    public void setAttributes(NotificationRequest.Attributes arg0) {
        attributes = arg0;
    }

    private String errorDescription;

    public void setErrorDescription(String arg0) {
        errorDescription = arg0;
    }

    private Object productOrderItemId;

    public void setProductOrderItemId(Object arg0) {
        productOrderItemId = arg0;
    }

    private String status;

    public void setStatus(String arg0) {
        status = arg0;
    }

    private String type;

    public void setType(String arg0) {
        type = arg0;
    }

    public static class Attributes {
        public NameValuePair get(String arg0) {
            return null;
        }

        private NotificationRequest.Attributes.Attribute[] attribute;

        public void setAttribute(NotificationRequest.Attributes.Attribute[] arg0) {
            attribute = arg0;
        }

        public static class Attribute {
            public Attribute() {
            }

            private String name;

            public void setName(String arg0) {
                name = arg0;
            }

            private String value;

            public void setValue(String arg0) {
                value = arg0;
            }
        }
    }
}
