/*
 * Plain data holder for a CPE validation request. It carries the order action, acquisition type,
 * customer type and subtype, an equipment flag and a map of query results, each with a getter and
 * setter and no checks.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Map;

public class ValidateCPERequest  
{
    private String orderAction;
    /**
     * Boxed Boolean, so it is null when never set, and unboxing the value from isEquipmentExFlag
     * in a condition would then throw NullPointerException.
     */
    private Boolean equipmentExFlag;
    private String acquisitionType;
    /**
     * Raw Map with no type parameters, so readers must cast its keys and values themselves.
     */
    private Map nrisQueryResponse;
    private String custType;
    private String custSubType;
    
    public String getAcquisitionType() 
    {
		return acquisitionType;
	}

	public void setAcquisitionType(String acquisitionType) 
	{
		this.acquisitionType = acquisitionType;
	}

	public String getCustSubType() 
	{
		return custSubType;
	}

	public void setCustSubType(String custSubType) 
	{
		this.custSubType = custSubType;
	}

	public String getCustType() 
	{
		return custType;
	}
	
	public void setCustType(String custType) 
	{
		this.custType = custType;
	}

	public Boolean isEquipmentExFlag() 
	{
		return equipmentExFlag;
	}
	
	public void setEquipmentExFlag(Boolean equipmentExFlag) 
	{
		this.equipmentExFlag = equipmentExFlag;
	}
	
	public Map getNrisQueryResponse() 
	{
		return nrisQueryResponse;
	}
	
	public void setNrisQueryResponse(Map nrisQueryResponse) 
	{
		this.nrisQueryResponse = nrisQueryResponse;
	}
	
	public String getOrderAction() 
	{
		return orderAction;
	}

	public void setOrderAction(String orderAction) 
	{
		this.orderAction = orderAction;
	}

}
