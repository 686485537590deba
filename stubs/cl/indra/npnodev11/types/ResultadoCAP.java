// Synthetic stand-in (no named type could be inferred) for results of cl.indra.npnodev11.types.ResultadoCAPListType.getResultadoCAP(...); derived from this project's calls.
package cl.indra.npnodev11.types;

public class ResultadoCAP {
    private String descripcionEstado;

    public String getDescripcionEstado() {
        return descripcionEstado;
    }

    private String estado;

    public String getEstado() {
        return estado;
    }
}
