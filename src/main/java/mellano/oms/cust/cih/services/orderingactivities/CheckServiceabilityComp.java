/*
 * Tree node for serviceability results, holding a name, service id, offer name and status text,
 * plus a list of child nodes built through addM_children.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import java.util.ArrayList;
import java.util.List;

public class CheckServiceabilityComp {
	protected String m_name;
	protected String m_serviceId;
	protected String m_offerName;
	/**
	 * Status is a String despite the is-prefixed getter; the setter accepts any text, and the
	 * class constants give the three labels.
	 */
	protected String m_isServicable;
	protected List<CheckServiceabilityComp> m_children = new ArrayList<CheckServiceabilityComp>();
	public static final String SERVICEABLE = "Serviceable";
	public static final String UNSERVICEABLE = "Not Serviceable";
	public static final String UNSERVICEABLE_COMPONENTS = "Has Unserviceable Components";
	@SuppressWarnings("rawtypes")
	public List getM_children() {
		return m_children;
	}

	/**
	 * @param aM_children
	 */
	public void setM_children(List<CheckServiceabilityComp> aM_children) {
		// Replaces the list outright; after passing null, addM_children would throw
		// NullPointerException.
		m_children = aM_children;
	}

	public void addM_children(CheckServiceabilityComp children) {
		m_children.add(children);
	}

	public String isM_isServicable() {
		return m_isServicable;
	}

	public void setM_isServicable(String servicable) {
		this.m_isServicable = servicable;
	}

	public String getM_name() {
		return m_name;
	}

	/**
	 * @param aM_name
	 */
	public void setM_name(String aM_name) {
		m_name = aM_name;
	}

	public String getM_offerName() {
		return m_offerName;
	}

	/**
	 * @param name
	 */
	public void setM_offerName(String name) {
		m_offerName = name;
	}

	public String getM_serviceId() {
		return m_serviceId;
	}

	/**
	 * @param id
	 */
	public void setM_serviceId(String id) {
		m_serviceId = id;
	}
}
