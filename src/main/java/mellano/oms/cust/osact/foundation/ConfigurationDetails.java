package mellano.oms.cust.osact.foundation;

import mellano.oms.infra.domains.ActionTypeTP;

import java.util.List;

/**
 * Holder for an offer in an order action, its action type and its products; no validation, fields
 * null until set.
 */
public class ConfigurationDetails {
	private String m_offerId;
	private String m_offerName;
	private ActionTypeTP.ActionType m_orderActionType;
	/**
	 * The list is stored and returned by reference, so changes through either side are shared.
	 */
	private List<Product> m_products;
	
	
	/**
	 * @return the orderActionType
	 */
	public ActionTypeTP.ActionType getm_orderActionType() {
		return m_orderActionType;
	}
	/**
	 * @param type the orderActionType to set
	 */
	public void setm_orderActionType(ActionTypeTP.ActionType type) {
		m_orderActionType = type;
	}
	/**
	 * @return the offerId
	 */
	public String getm_offerId() {
		return m_offerId;
	}
	/**
	 * @param id the offerId to set
	 */
	public void setm_offerId(String id) {
		m_offerId = id;
	}
	/**
	 * @return the offerName
	 */
	public String getm_offerName() {
		return m_offerName;
	}
	/**
	 * @param name the offerName to set
	 */
	public void setm_offerName(String name) {
		m_offerName = name;
	}
	/**
	 * @return the products
	 */
	public List<Product> getm_products() {
		return m_products;
	}
	/**
	 * @param products the products to set
	 */
	public void setm_products(List<Product> products) {
		m_products = products;
	}
	
	
}
