// Stand-in for the host platform's InvalidEntity; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class InvalidEntity {
    public InvalidEntity() {
    }

    private String[] invalidAttributes;

    public void setInvalidAttributes(String[] arg0) {
        invalidAttributes = arg0;
    }

    private String invalidEntityID;

    public void setInvalidEntityID(String arg0) {
        invalidEntityID = arg0;
    }

    private String invalidEntityType;

    public void setInvalidEntityType(String arg0) {
        invalidEntityType = arg0;
    }
}
