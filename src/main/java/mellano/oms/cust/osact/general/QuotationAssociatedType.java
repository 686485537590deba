/*
 * Entity holding four plain string attributes, each null until its setter runs and returned
 * unchanged by its getter. It extends IlEntity, carries the Persistent,
 * UsesCachePermanentObjectCache and NonTransactional interfaces, and is abstract, so only a
 * subclass can be instantiated.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;

/*
 * This class is implementation for entity QuotationAssociatedType
 */
public abstract class QuotationAssociatedType extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional{

	/**
	 * Names ObjName as the entity's primary key attribute; none of the four attributes declared
	 * here is that key.
	 */
	public final static String atch$QuotationAssociatedType$PrimaryKey = "ObjName";

	/*
	 * Attribute 'm_primaryPP' implementation
	 */
	private String m_primaryPP = null;	
	public String getm_primaryPP()
	{
		return m_primaryPP;
	}

	public void setm_primaryPP(String attrValue)
	{
		m_primaryPP = attrValue;
	}
	/*
	 * Attribute 'm_secondaryPP' implementation
	 */
	private String m_secondaryPP = null;	
	public String getm_secondaryPP()
	{
		return m_secondaryPP;
	}

	public void setm_secondaryPP(String attrValue)
	{
		m_secondaryPP = attrValue;
	}
	/*
	 * Attribute 'm_assocPriceCode' implementation
	 */
	private String m_assocPriceCode = null;	
	public String getm_assocPriceCode()
	{
		return m_assocPriceCode;
	}

	public void setm_assocPriceCode(String attrValue)
	{
		m_assocPriceCode = attrValue;
	}
	/*
	 * Attribute 'm_priority' implementation
	 */
	private String m_priority = null;	
	/**
	 * Priority is stored as a string; no numeric check or conversion happens here.
	 */
	public String getm_priority()
	{
		return m_priority;
	}

	public void setm_priority(String attrValue)
	{
		m_priority = attrValue;
	}

}
