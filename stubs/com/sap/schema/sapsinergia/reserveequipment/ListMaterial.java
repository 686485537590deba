// Stand-in for the host platform's ListMaterial; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ListMaterial {
    public Object[] getMaterial() {
        return null;
    }

    public Material getMaterial(int arg0) {
        return null;
    }
}
