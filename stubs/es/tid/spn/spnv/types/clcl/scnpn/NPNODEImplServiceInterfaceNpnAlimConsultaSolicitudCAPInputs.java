// Stand-in for the host platform's NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs; derived from this project's calls.
package es.tid.spn.spnv.types.clcl.scnpn;

import com.mellano.aif.consumer.OperationInputs;
import cl.indra.npnodev11.types.ParametrosConsultaResultadoType;

public class NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs extends OperationInputs {
    public NPNODEImplServiceInterfaceNpnAlimConsultaSolicitudCAPInputs() {
    }

    private ParametrosConsultaResultadoType mInput;

    public ParametrosConsultaResultadoType getMInput() {
        return mInput;
    }

    public void setMInput(ParametrosConsultaResultadoType arg0) {
        mInput = arg0;
    }
}
