// Stand-in for the host platform's ManagedEntityKey; derived from this project's calls.
package com.mellano.oss.xml.common.v1;

public class ManagedEntityKey {
    public ManagedEntityKey() {
    }

    private String primaryKey;

    public void setPrimaryKey(String arg0) {
        primaryKey = arg0;
    }

    private String applicationDN;

    public void setApplicationDN(String arg0) {
        applicationDN = arg0;
    }
}
