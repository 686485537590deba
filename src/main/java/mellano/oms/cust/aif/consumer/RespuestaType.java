package mellano.oms.cust.aif.consumer;

/**
 * Response holder for user, method, response code, description and parameters. All fields are null
 * until set, and none is validated.
 */
public class RespuestaType {
	private String usuario;
	private String metodo;
	/**
	 * Held as a String, so callers compare codes as text.
	 */
	private String codigorespuesta;
	private String descripcion;
	private ParametrosType parametros;
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	/**
	 * @return the usuario
	 */
	public String getUsuario() {
		return usuario;
	}
	/**
	 * @param metodo the metodo to set
	 */
	public void setMetodo(String metodo) {
		this.metodo = metodo;
	}
	/**
	 * @return the metodo
	 */
	public String getMetodo() {
		return metodo;
	}
	/**
	 * @param codigorespuesta the codigorespuesta to set
	 */
	public void setCodigorespuesta(String codigorespuesta) {
		this.codigorespuesta = codigorespuesta;
	}
	/**
	 * @return the codigorespuesta
	 */
	public String getCodigorespuesta() {
		return codigorespuesta;
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param parametros the parametros to set
	 */
	public void setParametros(ParametrosType parametros) {
		this.parametros = parametros;
	}
	/**
	 * @return the parametros
	 */
	public ParametrosType getParametros() {
		return parametros;
	}
	

}
