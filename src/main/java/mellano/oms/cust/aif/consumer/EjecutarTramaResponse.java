package mellano.oms.cust.aif.consumer;

/**
 * Holds the reply of the EjecutarTrama consumer: the response message with its code and
 * description.
 */
public class EjecutarTramaResponse {

	private RespuestaType mensaje;

	public RespuestaType getMensaje() {
		return mensaje;
	}

	public void setMensaje(RespuestaType mensaje) {
		this.mensaje = mensaje;
	}
}
