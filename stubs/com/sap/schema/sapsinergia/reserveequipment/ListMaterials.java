// Stand-in for the host platform's ListMaterials; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ListMaterials {
    public ListMaterials() {
    }

    private Materials[] materials;

    public void setMaterials(Materials[] arg0) {
        materials = arg0;
    }
}
