// Stand-in for the host platform's ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs; derived from this project's calls.
package com.amx.portability.consultanumeroindustria;

import com.mellano.aif.consumer.OperationInputs;

public class ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs extends OperationInputs {
    public ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs() {
    }

    private Object consultaNumeroIndustriaInput;

    public Object getConsultaNumeroIndustriaInput() {
        return consultaNumeroIndustriaInput;
    }

    public void setConsultaNumeroIndustriaInput(Object arg0) {
        consultaNumeroIndustriaInput = arg0;
    }
}
