// Stand-in for the host platform's GetAccreditationDataOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAccreditationDataOutput {
    private Object[] accreditationDataX11;

    public void setAccreditationDataX11(Object[] arg0) {
        accreditationDataX11 = arg0;
    }

    private Object[] documentsGridX11;

    public void setDocumentsGridX11(Object[] arg0) {
        documentsGridX11 = arg0;
    }

    private Object generalX11;

    public void setGeneralX11(Object arg0) {
        generalX11 = arg0;
    }
}
