// Stand-in for the host platform's GetStockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockRequest {
    public void setBatchX11(String arg0) {
    }

    public void setCheckRuleX11(String arg0) {
    }

    public void setMaterialX11(String arg0) {
    }

    public void setPlantX11(String arg0) {
    }

    public void setStgeLocX11(String arg0) {
    }

    public void setUnitX11(String arg0) {
    }
}
