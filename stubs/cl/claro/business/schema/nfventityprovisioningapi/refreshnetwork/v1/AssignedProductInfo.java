// Stand-in for the host platform's AssignedProductInfo; derived from this project's calls.
package cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1;

import com.mellano.ptr.ProductTransformationRequestType;

public class AssignedProductInfo {
    public AssignedProductInfo() {
    }

    private String additionalInd;

    public void setAdditionalInd(String arg0) {
        additionalInd = arg0;
    }

    private String planType;

    public void setPlanType(String arg0) {
        planType = arg0;
    }

    private ProductTransformationRequestType productTransformationRequest;

    public void setProductTransformationRequest(ProductTransformationRequestType arg0) {
        productTransformationRequest = arg0;
    }

    private String serviceType;

    public void setServiceType(String arg0) {
        serviceType = arg0;
    }
}
