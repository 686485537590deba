// Stand-in for the host platform's CustomerType; derived from this project's calls.
package com.amx.schema.customer.es.notifyevidentcheck.v1;

public class CustomerType {
    public CustomerType() {
    }

    public void setFirstName(Object arg0) {
    }

    public void setId(Object arg0) {
    }

    public void setLastName(Object arg0) {
    }

    public void setTypeOfID(Object arg0) {
    }
}
