// Stand-in for the host platform's ProductRelationship; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

public class ProductRelationship {
    private Product hostRoleReceiver;
    public ProductRelationship() {
    }

    public Object getRole() {
        return null;
    }

    public RoleReceiver getRoleReceiver() {
        return (RoleReceiver) (Object) hostRoleReceiver;
    }

    public void setRoleReceiver(Product arg0) {
        hostRoleReceiver = arg0;
    }
}
