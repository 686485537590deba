// Stand-in for the host platform's ConsultasWSInterfaceConsultaIndividualResults; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultasWSInterfaceConsultaIndividualResults {
    private ConsultaIndividualResponse consultaIndividualResponse;

    public ConsultaIndividualResponse getConsultaIndividualResponse() {
        return consultaIndividualResponse;
    }
}
