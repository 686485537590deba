// Stand-in for the host platform's ConsultaIndividual; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultaIndividual {
    private ConsultaIndividualTO datosPeticion;

    public void setDatosPeticion(ConsultaIndividualTO arg0) {
        datosPeticion = arg0;
    }
}
