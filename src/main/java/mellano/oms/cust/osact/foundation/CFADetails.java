/*
 * Simple pair of id and name strings, both null until set, read and written through getm_/setm_
 * accessors.
 */
package mellano.oms.cust.osact.foundation;

public class CFADetails {
	 
	private java.lang.String m_id = null;
	private java.lang.String m_name = null;
	
	public java.lang.String getm_id() {
		return this.m_id;
	}

	
	public void setm_id(java.lang.String id) {
		this.m_id = id;
	}	
	public java.lang.String getm_name() {
		return this.m_name;
	}

	
	public void setm_name(java.lang.String name) {
		this.m_name = name;
	}	

	
}
