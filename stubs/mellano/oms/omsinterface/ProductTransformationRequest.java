// Stand-in for the host platform's ProductTransformationRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.datamanager.DataMapException;

public class ProductTransformationRequest {
    private OldInstallationAddress oldInstallationAddress;
    private NewInstallationAddress newInstallationAddress;
    public ProductTransformationRequest() {
    }

    private String customer;

    public String getCustomer() {
        return customer;
    }

    public Object getNewInstallationAddress() {
        return newInstallationAddress;
    }

    public Object getOldInstallationAddress() {
        return oldInstallationAddress;
    }

    private mellano.epi.util.TypedCollection<ProductTransformation> productTransformation;

    /** The request's product transformations, one per order action its map gives. */
    public mellano.epi.util.TypedCollection<ProductTransformation> getProductTransformation() throws DataMapException {
        return productTransformation;
    }

    public void setProductTransformation(mellano.epi.util.TypedCollection<ProductTransformation> arg0) {
        productTransformation = arg0;
    }

    public void setNewInstallationAddress(NewInstallationAddress arg0) {
        newInstallationAddress = arg0;
    }

    public void setOldInstallationAddress(OldInstallationAddress arg0) {
        oldInstallationAddress = arg0;
    }

    private String resendFlag;

    public void setresendFlag(String arg0) {
        resendFlag = arg0;
    }
}
