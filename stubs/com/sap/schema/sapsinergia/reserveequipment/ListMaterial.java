// Stand-in for the host platform's ListMaterial; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ListMaterial {
    private Object[] material;

    public Object[] getMaterial() {
        return material;
    }

    public Material getMaterial(int arg0) {
        return null;
    }
}
