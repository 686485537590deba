// Stand-in for the host platform's ListMaterials; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListMaterials {
    public ListMaterials() {
    }

    private MaterialRequest[] materialX11;

    public void setMaterialX11(MaterialRequest[] arg0) {
        materialX11 = arg0;
    }
}
