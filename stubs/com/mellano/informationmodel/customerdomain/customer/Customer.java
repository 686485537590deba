// Stand-in for the host platform's Customer; derived from this project's calls.
package com.mellano.informationmodel.customerdomain.customer;

public class Customer {
    private CustomerTypeLevel1 type;
    private CustomerTypeLevel2 subType;
    private Object alias;
    private Object iD;

    public Customer() {
    }

    public Object getAlias() {
        return alias;
    }

    public Object getID() {
        return iD;
    }

    public CustomerTypeLevel2 getSubType() {
        return subType;
    }

    public CustomerTypeLevel1 getType() {
        return type;
    }

    public void setAlias(Object arg0) {
        alias = arg0;
    }

    private boolean anonymous;

    public void setAnonymous(boolean arg0) {
        anonymous = arg0;
    }

    public void setID(Object arg0) {
        iD = arg0;
    }

    public void setSubType(CustomerTypeLevel2 arg0) {
        subType = arg0;
    }

    public void setType(CustomerTypeLevel1 arg0) {
        type = arg0;
    }
}
