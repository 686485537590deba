// Stand-in for the host platform's ConsultaIndividualResponse; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultaIndividualResponse {
    private RespuestaIndividual hostReturn;

    public RespuestaIndividual getReturn() {
        return hostReturn;
    }
}
