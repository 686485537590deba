// Synthetic stand-in (no named type could be inferred) for results of com.mellano.informationmodel.productdomain.product.ProductRelationship.getRoleReceiver(...); derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

public class RoleReceiver {
    private String iD;
    public Object getID() {
        return iD;
    }

    private Object version;

    public Object getVersion() {
        return version;
    }

    public void setID(String arg0) {
        iD = arg0;
    }
}
