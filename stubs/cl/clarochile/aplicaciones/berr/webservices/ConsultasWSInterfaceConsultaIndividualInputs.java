// Stand-in for the host platform's ConsultasWSInterfaceConsultaIndividualInputs; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

import com.mellano.services.cust.SRMServicesDomain;

public class ConsultasWSInterfaceConsultaIndividualInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public ConsultasWSInterfaceConsultaIndividualInputs() {
    }
}
