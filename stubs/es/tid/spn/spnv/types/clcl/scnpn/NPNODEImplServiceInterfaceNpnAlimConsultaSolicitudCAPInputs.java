// Stand-in for the host platform's NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs; derived from this project's calls.
package es.tid.spn.spnv.types.clcl.scnpn;

import com.mellano.aif.consumer.OperationInputs;

public class NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs extends OperationInputs {
    public NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs() {
    }
}
