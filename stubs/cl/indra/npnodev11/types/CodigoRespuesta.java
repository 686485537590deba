// Synthetic stand-in (no named type could be inferred) for results of cl.indra.npnodev11.types.ResultadoCAPListType.getCodigoRespuesta(...); derived from this project's calls.
package cl.indra.npnodev11.types;

public class CodigoRespuesta {
    private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }

    private String estado;

    public String getEstado() {
        return estado;
    }
}
