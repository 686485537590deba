// Stand-in for the host platform's EntityKeyNotFoundException; derived from this project's calls.
package com.mellano.cih.exception;

public class EntityKeyNotFoundException extends CihBaseException {
    public EntityKeyNotFoundException(Object arg0) {
        super(String.valueOf(arg0));
    }
}
