/*
 * Simple holder for one appointment: an int id, a time slot, a date and a list of Product entries,
 * each stored and returned as the same reference by its getm_/setm_ pair.
 */
package mellano.oms.cust.osact.foundation;

import java.util.Date;
import java.util.List;

public class AppointmentDetails {
	
	/**
	 * Stays 0 until setm_appId is called.
	 */
	private	int	m_appId;
	private java.lang.String m_timeSlot = null;
	private java.util.Date m_appDate = null;
	private List<Product> m_products;

	
	public Date getm_appDate() {
		return this.m_appDate;
	}

	public void setm_appDate(Date appDate) {
		this.m_appDate = appDate;
	}	
	public int getm_appId() {
		return m_appId;
	}


	public void setm_appId(int appId) {
		this.m_appId = appId;
	}	
	public List<Product> getm_products() {
		return this.m_products;
	}

	public void setm_products(List<Product> products) {
		this.m_products = products;
	}	

	public java.lang.String getm_timeSlot() {
		return this.m_timeSlot;
	}

	
	public void setm_timeSlot(java.lang.String timeSlot) {
		this.m_timeSlot = timeSlot;
	}	
	
	
}
