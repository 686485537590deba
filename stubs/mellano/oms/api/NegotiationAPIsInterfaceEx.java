// Stand-in for the host platform's NegotiationAPIsInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.*;
import mellano.oms.omsinterface.GetCatalogExtractRequest;
import mellano.oms.omsinterface.GetCatalogExtractResponse;

public interface NegotiationAPIsInterfaceEx {
    Object checkAvailability(Object arg0, Context arg1);
    Object checkEligibilityRules(Object arg0, Context arg1);
    Object checkProductCompAndGetQuotation(Object arg0, Context arg1);
    Object checkProductCompatibility(Object arg0, Context arg1);
    GetCatalogExtractResponse getCatalogExtract(GetCatalogExtractRequest arg0, Context arg1);
    GetNegotiatedAssignedProductResponse getNegotiatedAssignedProduct(GetNegotiatedAssignedProductRequest arg0, Context arg1);
    GetNegotiatedProductResponse getNegotiatedProduct(GetNegotiatedProductRequest arg0, Context arg1);
    Object getQuotation(Object arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
}
