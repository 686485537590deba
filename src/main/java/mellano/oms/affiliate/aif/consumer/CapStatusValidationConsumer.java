/*
 * Concrete consumer for the CAP request consultation operation, giving
 * CapStatusValidationConsumerBase its operation name and inputs type. The base's setInput stores
 * whatever getOperationInputs returns.
 */
package mellano.oms.affiliate.aif.consumer;

import es.tid.spn.spnv.types.clcl.scnpn.NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs;
import es.tid.spn.spnv.types.clcl.scnpn.NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults;

public class CapStatusValidationConsumer extends CapStatusValidationConsumerBase<NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs,NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults> {

    public static final String OPERATION_NAME = "es.tid.spn.spnv.types.clcl.scnpn.NPNODEImplServiceInterface.npnAlimConsultaSolicitudCAP";
    @Override
    protected NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs getOperationInputs() {
        // Creates the inputs on the first call only, so the object stored by setInput and the one
        // returned later are the same.
        if( operationInputs == null){
            operationInputs = new NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs();
        }
        
        return (NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs) operationInputs;
    }
    protected String getOperationName() {
        return OPERATION_NAME ;
    }

}
