// Stand-in for the host platform's ConsultaIndividualTO; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultaIndividualTO {
    public ConsultaIndividualTO() {
    }

    public void setImei(String arg0) {
    }

    public void setSistema(String arg0) {
    }
}
