// Stand-in for the host platform's ParametrosConsultaResultadoType; derived from this project's calls.
package cl.indra.npnodev11.types;

public class ParametrosConsultaResultadoType {
    private Long identificadorNPNODE;

    public void setIdentificadorNPNODE(Long arg0) {
        identificadorNPNODE = arg0;
    }

    private String msisdn;

    public void setMsisdn(String arg0) {
        msisdn = arg0;
    }
}
