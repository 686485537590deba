// Stand-in for the host platform's GetAssignedProductAsImplementedOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

public class GetAssignedProductAsImplementedOutput {
    public GetAssignedProductAsImplementedOutput() {
    }

    private ImplementedProduct[] implementedProductX9;

    public void setImplementedProductX9(ImplementedProduct[] arg0) {
        implementedProductX9 = arg0;
    }
}
