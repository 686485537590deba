/*
 * Plain result holder with a subscriber count and an m_BAID value; AifCMInterface fills only the
 * count.
 */
package mellano.oms.cust.osact.general;

public class BillingArrangementResult {
	
	private int m_NumSubscribers;
	private int m_BAID;

	public int getM_BAID() { return m_BAID;}
	public void setM_BAID(int m_BAID) { this.m_BAID = m_BAID; }
	public int getM_NumSubscribers() { return m_NumSubscribers;}
	public void setM_NumSubscribers(int m_NumSubscribers) {this.m_NumSubscribers = m_NumSubscribers;}

}
