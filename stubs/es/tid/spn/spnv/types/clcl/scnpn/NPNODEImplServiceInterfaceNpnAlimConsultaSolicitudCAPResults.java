// Stand-in for the host platform's NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults; derived from this project's calls.
package es.tid.spn.spnv.types.clcl.scnpn;

import com.mellano.aif.consumer.OperationResults;
import cl.indra.npnodev11.types.ResultadoCAPListType;

public class NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPResults extends OperationResults {
    private ResultadoCAPListType mOutput;

    public ResultadoCAPListType getMOutput() {
        return mOutput;
    }
}
