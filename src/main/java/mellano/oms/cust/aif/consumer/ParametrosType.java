package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

/**
 * Holds a list of parametro entries.
 */
public class ParametrosType {

	/**
	 * Null until setParametro is called. The setter turns null into an empty array and copies any
	 * other array.
	 */
	private ParametroType[] parametro;

	/**
	 * @param parametro
	 *            the parametro to set
	 */
	public void setParametro(ParametroType[] parametro) {
		if(parametro==null)
			this.parametro = new ParametroType[0];
		else
		this.parametro = Arrays.copyOf(parametro,parametro.length);
	}

	/**
	 * @return the parametro
	 */
	public ParametroType[] getParametro() {
		return parametro;
	} 
}
