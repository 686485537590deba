// Stand-in for the host platform's ConsultaIndividual; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultaIndividual {
    public void setDatosPeticion(ConsultaIndividualTO arg0) {
    }
}
