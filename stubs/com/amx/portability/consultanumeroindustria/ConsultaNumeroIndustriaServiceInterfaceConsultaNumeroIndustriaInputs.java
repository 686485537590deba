// Stand-in for the host platform's ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs; derived from this project's calls.
package com.amx.portability.consultanumeroindustria;

import com.mellano.services.cust.SRMServicesDomain;

public class ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs() {
    }
}
