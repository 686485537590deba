// Stand-in for the host platform's ResultadoCAPListType; derived from this project's calls.
package cl.indra.npnodev11.types;

public class ResultadoCAPListType {
    private CodigoRespuesta codigoRespuesta;

    public CodigoRespuesta getCodigoRespuesta() {
        return codigoRespuesta;
    }

    private ResultadoCAP resultadoCAP;

    public ResultadoCAP getResultadoCAP() {
        return resultadoCAP;
    }
}
