// Stand-in for the host platform's EntitySpecificationKey; derived from this project's calls.
package com.mellano.oss.xml.common_cbecore.v1;

public class EntitySpecificationKey {
    public EntitySpecificationKey() {
    }

    private String primaryKey;

    public void setPrimaryKey(String arg0) {
        primaryKey = arg0;
    }
    private String type;

    public void setType(String arg0) {
        type = arg0;
    }
}
