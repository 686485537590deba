// Stand-in for the host platform's ParametrosConsultaResultadoType; derived from this project's calls.
package cl.indra.npnodev11.types;

public class ParametrosConsultaResultadoType {
    public void setIdentificadorNPNODE(Long arg0) {
    }

    public void setMsisdn(String arg0) {
    }
}
