// Stand-in for the host platform's ProductRelationship; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

public class ProductRelationship {
    private Product hostRoleReceiver;
    public ProductRelationship() {
    }

    private Object role;

    public Object getRole() {
        return role;
    }

    public RoleReceiver getRoleReceiver() {
        return (RoleReceiver) (Object) hostRoleReceiver;
    }

    public void setRoleReceiver(Product arg0) {
        hostRoleReceiver = arg0;
    }
}
