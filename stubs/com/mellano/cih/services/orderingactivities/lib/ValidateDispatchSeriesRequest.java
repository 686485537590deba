// Stand-in for the host platform's ValidateDispatchSeriesRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateDispatchSeriesRequest {
    private String debtorNumberX11;

    public void setDebtorNumberX11(String arg0) {
        debtorNumberX11 = arg0;
    }

    private ListMaterials listMaterialsX11;

    public void setListMaterialsX11(ListMaterials arg0) {
        listMaterialsX11 = arg0;
    }
}
