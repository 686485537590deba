// Stand-in for the host platform's ListMaterials; derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ListMaterials {
    public ListMaterials() {
    }

    public void setMaterials(Materials[] arg0) {
    }
}
