// Stand-in for the host platform's InvalidEntity; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class InvalidEntity {
    public InvalidEntity() {
    }

    public void setInvalidAttributes(String[] arg0) {
    }

    public void setInvalidEntityID(String arg0) {
    }

    public void setInvalidEntityType(String arg0) {
    }
}
