/*
 * Holds the trama and iporigen strings of an EjecutarTrama request; setTrama stores its argument
 * in trama.
 */
package mellano.oms.cust.aif.consumer;

public class EjecutarTramaRequest{ 
		
	private String trama;
	private String iporigen;
	
		
	public String getTrama(){
		return this.trama;
	}
	public void setTrama(String request){
		this.trama = request;
	}
	
	public void setIporigen(String iporigen) {
		this.iporigen = iporigen;
	}
	public String getIporigen() {
		return iporigen;
	}	
}
