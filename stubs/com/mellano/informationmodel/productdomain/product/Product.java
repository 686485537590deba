// Stand-in for the host platform's Product; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

import com.mellano.informationmodel.commonbusinessentities.location.GeographicAddress;
import java.util.List;

public class Product {
    private ProductRelationship[] hostRolesReceived;
    private ProductCharacteristicValue[] hostCharacteristicValues;
    public Product() {
    }

    public ProductCharacteristicValue[] getCharacteristicValues() {
        return hostCharacteristicValues;
    }

    public Object getID() {
        return null;
    }

    public Object getName() {
        return null;
    }

    public List<ProductRelationship> getPlayedRoles() {
        return null;
    }

    public List<ProductRelationship> getRolesReceived() {
        return (List<ProductRelationship>) (Object) hostRolesReceived;
    }

    public void setCharacteristicValues(ProductCharacteristicValue[] arg0) {
        hostCharacteristicValues = arg0;
    }

    public void setInstallationAddress(GeographicAddress arg0) {
    }

    public void setRolesReceived(ProductRelationship[] arg0) {
        hostRolesReceived = arg0;
    }
}
