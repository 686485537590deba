// Stand-in for the host platform's ConsultaIndividualTO; derived from this project's calls.
package cl.clarochile.aplicaciones.berr.webservices;

public class ConsultaIndividualTO {
    public ConsultaIndividualTO() {
    }

    private String imei;

    public void setImei(String arg0) {
        imei = arg0;
    }

    private String sistema;

    public void setSistema(String arg0) {
        sistema = arg0;
    }
}
