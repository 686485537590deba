// Stand-in for the host platform's CustomerType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class CustomerType {
    public CustomerType() {
    }

    private Object firstName;

    public void setFirstName(Object arg0) {
        firstName = arg0;
    }

    private Object id;

    public void setId(Object arg0) {
        id = arg0;
    }

    private Object lastName;

    public void setLastName(Object arg0) {
        lastName = arg0;
    }

    private Object typeOfID;

    public void setTypeOfID(Object arg0) {
        typeOfID = arg0;
    }
}
