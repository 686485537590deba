// Stand-in for the host platform's ConsultasWSInterfaceConsultaIndividualInputs; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

import com.mellano.aif.consumer.OperationInputs;

public class ConsultasWSInterfaceConsultaIndividualInputs extends OperationInputs {
    public ConsultasWSInterfaceConsultaIndividualInputs() {
    }

    private ConsultaIndividual consultaIndividual;

    public ConsultaIndividual getConsultaIndividual() {
        return consultaIndividual;
    }

    public void setConsultaIndividual(ConsultaIndividual arg0) {
        consultaIndividual = arg0;
    }
}
