// Stand-in for the host platform's ProductRelationship; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

public class ProductRelationship {
    private Product roleReceiver;
    public ProductRelationship() {
    }

    private Object role;

    public Object getRole() {
        return role;
    }

    public Product getRoleReceiver() {
        return roleReceiver;
    }

    public void setRoleReceiver(Product arg0) {
        roleReceiver = arg0;
    }
}
