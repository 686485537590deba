// Stand-in for the host platform's GetStockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockRequest {
    private String batchX11;

    public void setBatchX11(String arg0) {
        batchX11 = arg0;
    }

    private String checkRuleX11;

    public void setCheckRuleX11(String arg0) {
        checkRuleX11 = arg0;
    }

    private String materialX11;

    public void setMaterialX11(String arg0) {
        materialX11 = arg0;
    }

    private String plantX11;

    public void setPlantX11(String arg0) {
        plantX11 = arg0;
    }

    private String stgeLocX11;

    public void setStgeLocX11(String arg0) {
        stgeLocX11 = arg0;
    }

    private String unitX11;

    public void setUnitX11(String arg0) {
        unitX11 = arg0;
    }
}
