// Stand-in for the host platform's Material; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class Material {
    private Object material;

    public Object getMaterial() {
        return material;
    }

    private Object quantity;

    public Object getQuantity() {
        return quantity;
    }

    private Object store;

    public Object getStore() {
        return store;
    }
}
