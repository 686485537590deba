/*
 * Plain holder for a product's name and service id, each with its own getter and setter and no
 * checks.
 */
package mellano.oms.cust.osact.foundation;

public class Product {

	private String m_name;
	private String m_serviceId;
	public Product() {
	}


	public String getm_name() {
		return m_name;
	}

	public void setm_name( String name ) {
		m_name = name;
	}


	public String getm_serviceId() {
		return m_serviceId;
	}

	public void setm_serviceId( String id ) {
		m_serviceId = id;
	}

}
