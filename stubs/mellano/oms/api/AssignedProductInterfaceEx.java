// Stand-in for the host platform's AssignedProductInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CreateAssignedProductRequest;
import mellano.oms.omsinterface.CreateAssignedProductResponse;
import mellano.oms.omsinterface.UpdateAssignedProductRequest;
import mellano.oms.omsinterface.UpdateAssignedProductResponse;

public interface AssignedProductInterfaceEx {
    CreateAssignedProductResponse createAssignedProduct(CreateAssignedProductRequest arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
    UpdateAssignedProductResponse updateAssignedProduct(UpdateAssignedProductRequest arg0, Context arg1);
}
