// Stand-in for the host platform's OperationStatusX11 (the stock and dispatch series answers' status); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OperationStatusX11 {
    private Integer codeX11;

    public Integer getCodeX11() {
        return codeX11;
    }

    private Object descriptionX11;

    public Object getDescriptionX11() {
        return descriptionX11;
    }
}
