// Stand-in for the host platform's ValidateDispatchSeriesRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateDispatchSeriesRequest {
    public void setDebtorNumberX11(String arg0) {
    }

    public void setListMaterialsX11(ListMaterials arg0) {
    }
}
