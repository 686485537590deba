// Stand-in for the host platform's ProductTransformationRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataMapException;

public class ProductTransformationRequest {
    private OldInstallationAddress hostOldInstallationAddress;
    private NewInstallationAddress hostNewInstallationAddress;
    public ProductTransformationRequest() {
    }

    public String getCustomer() {
        return null;
    }

    public Object getNewInstallationAddress() {
        return (Object) (Object) hostNewInstallationAddress;
    }

    public Object getOldInstallationAddress() {
        return (Object) (Object) hostOldInstallationAddress;
    }

    public ProductTransformation getProductTransformation() throws DataMapException {
        return null;
    }

    public void setNewInstallationAddress(NewInstallationAddress arg0) {
        hostNewInstallationAddress = arg0;
    }

    public void setOldInstallationAddress(OldInstallationAddress arg0) {
        hostOldInstallationAddress = arg0;
    }

    public void setresendFlag(String arg0) {
    }
}
