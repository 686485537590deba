// Stand-in for the host platform's ResultadoCAPListType; derived from this project's calls.
package cl.indra.npnodev11.types;

public class ResultadoCAPListType {
    public CodigoRespuesta getCodigoRespuesta() {
        return null;
    }

    public ResultadoCAP getResultadoCAP() {
        return null;
    }
}
