// Stand-in for the host platform's Material; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class Material {
    public Object getMaterial() {
        return null;
    }

    public Object getQuantity() {
        return null;
    }

    public Object getStore() {
        return null;
    }
}
