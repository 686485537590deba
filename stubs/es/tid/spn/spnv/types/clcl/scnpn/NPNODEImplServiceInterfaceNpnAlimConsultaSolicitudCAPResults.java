// Stand-in for the host platform's NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults; derived from this project's calls.
package es.tid.spn.spnv.types.clcl.scnpn;

import com.mellano.aif.consumer.OperationResults;

public class NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults extends OperationResults {
}
