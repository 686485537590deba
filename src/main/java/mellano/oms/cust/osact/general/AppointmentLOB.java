/*
 * Plain holder pairing an m_woId string with an m_LOB string, both null until set.
 */
package mellano.oms.cust.osact.general;

public class AppointmentLOB {
	
	private String m_woId = null;

	public String getm_woId(){return m_woId;}
	public void setm_woId(String woId){m_woId = woId;}
	
	private String m_LOB = null;

	public String getm_LOB(){return m_LOB;}
	public void setm_LOB(String LOB){m_LOB = LOB;}
	

}
