// Stand-in for the host platform's AssignedProductInfo; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

import com.mellano.ptr.ProductTransformationRequestType;

public class AssignedProductInfo {
    public AssignedProductInfo() {
    }

    public void setAdditionalInd(String arg0) {
    }

    public void setPlanType(String arg0) {
    }

    public void setProductTransformationRequest(ProductTransformationRequestType arg0) {
    }

    public void setServiceType(String arg0) {
    }
}
