/*
 * Entity holding six plain string attributes, each null until its setter runs and returned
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
 * This class is implementation for entity QuotationPackageCode
 */
public abstract class QuotationPackageCode extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional{

	/**
	 * Names ObjName as the primary key attribute; it is not one of the six attributes declared
	 * here.
	 */
	public final static String atch$QuotationPackageCode$PrimaryKey = "ObjName";

	/*
	 * Attribute 'm_componentCode' implementation
	 */
	private String m_componentCode = null;	
	public String getm_componentCode()
	{
		return m_componentCode;
	}

	public void setm_componentCode(String attrValue)
	{
		m_componentCode = attrValue;
	}
	/*
	 * Attribute 'm_isMandatory' implementation
	 */
	private String m_isMandatory = null;	
	/**
	 * The mandatory flag is a string, not a boolean, and no value check happens here, so any text
	 * is accepted.
	 */
	public String getm_isMandatory()
	{
		return m_isMandatory;
	}

	public void setm_isMandatory(String attrValue)
	{
		m_isMandatory = attrValue;
	}
	/*
	 * Attribute 'm_packType' implementation
	 */
	private String m_packType = null;	
	public String getm_packType()
	{
		return m_packType;
	}

	public void setm_packType(String attrValue)
	{
		m_packType = attrValue;
	}
	/*
	 * Attribute 'm_packKey' implementation
	 */
	private String m_packKey = null;	
	public String getm_packKey()
	{
		return m_packKey;
	}

	public void setm_packKey(String attrValue)
	{
		m_packKey = attrValue;
	}
	/*
	 * Attribute 'm_priority' implementation
	 */
	private String m_priority = null;	
	/**
	 * Priority is likewise a string, with no numeric check or conversion.
	 */
	public String getm_priority()
	{
		return m_priority;
	}

	public void setm_priority(String attrValue)
	{
		m_priority = attrValue;
	}
	/*
	 * Attribute 'm_packageCode' implementation
	 */
	private String m_packageCode = null;	
	public String getm_packageCode()
	{
		return m_packageCode;
	}

	public void setm_packageCode(String attrValue)
	{
		m_packageCode = attrValue;
	}

}
