// Stand-in for the host platform's Product; derived from this project's calls.
package com.mellano.informationmodel.productdomain.product;

import com.mellano.informationmodel.commonbusinessentities.location.GeographicAddress;
import java.util.List;

public class Product {
    private ProductRelationship[] rolesReceived;
    private ProductCharacteristicValue[] characteristicValues;
    public Product() {
    }

    public ProductCharacteristicValue[] getCharacteristicValues() {
        return characteristicValues;
    }

    private Object iD;

    public Object getID() {
        return iD;
    }

    private Object name;

    public Object getName() {
        return name;
    }

    private List<ProductRelationship> playedRoles;

    public List<ProductRelationship> getPlayedRoles() {
        return playedRoles;
    }

    public ProductRelationship[] getRolesReceived() {
        return rolesReceived;
    }

    public void setCharacteristicValues(ProductCharacteristicValue[] arg0) {
        characteristicValues = arg0;
    }

    private GeographicAddress installationAddress;

    public void setInstallationAddress(GeographicAddress arg0) {
        installationAddress = arg0;
    }

    public void setRolesReceived(ProductRelationship[] arg0) {
        rolesReceived = arg0;
    }

    private Object version;

    public Object getVersion() {
        return version;
    }

    public void setID(String arg0) {
        iD = arg0;
    }
}
