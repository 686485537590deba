// Stand-in for the host platform's GetAccreditationDataOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetAccreditationDataOutput {
    public void setAccreditationDataX11(Object[] arg0) {
    }

    public void setDocumentsGridX11(Object[] arg0) {
    }

    public void setGeneralX11(Object arg0) {
    }
}
