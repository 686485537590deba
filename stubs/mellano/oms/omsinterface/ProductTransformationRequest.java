// Stand-in for the host platform's ProductTransformationRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataMapException;

public class ProductTransformationRequest {
    public ProductTransformationRequest() {
    }

    public String getCustomer() {
        return null;
    }

    public Object getNewInstallationAddress() {
        return null;
    }

    public Object getOldInstallationAddress() {
        return null;
    }

    public ProductTransformation getProductTransformation() throws DataMapException {
        return null;
    }

    public void setNewInstallationAddress(NewInstallationAddress arg0) {
    }

    public void setOldInstallationAddress(OldInstallationAddress arg0) {
    }

    public void setresendFlag(String arg0) {
    }
}
