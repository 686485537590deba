// Synthetic stand-in (no named type could be inferred) for results of com.mellano.oss.xml.order.v1.OrderValue.getKey(...); derived from this project's calls.
package com.mellano.oss.xml.order.v1;

public class Key {
    private String applicationDN;

    public void setApplicationDN(String arg0) {
        applicationDN = arg0;
    }

    private String primaryKey;

    public void setPrimaryKey(String arg0) {
        primaryKey = arg0;
    }
}
