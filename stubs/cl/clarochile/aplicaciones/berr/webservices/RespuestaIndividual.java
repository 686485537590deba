// Stand-in for the host platform's RespuestaIndividual; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class RespuestaIndividual {
    private Object codigo;

    public Object getCodigo() {
        return codigo;
    }
}
