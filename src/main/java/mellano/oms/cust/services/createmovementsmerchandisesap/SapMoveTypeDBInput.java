/*
 * Holds six text criteria as a plain value object. equals and hashCode compare all six fields,
 * with null treated as a value, so two instances with the same field values work as the same key
 * in hash-based maps and sets.
 */
package mellano.oms.cust.services.createmovementsmerchandisesap;

public class SapMoveTypeDBInput
{
    private String orderActionType;

    private String reasonCode;

    private String sapBehavior;

    private String planType;
    
    private String equipmentOperation;
    
    private String fulfilmentMethod;
    
    public String getSapBehavior()
    {
        return sapBehavior;
    }

    public void setSapBehavior(String sapBehavior)
    {
        this.sapBehavior = sapBehavior;
    }

    public String getOrderActionType()
    {
        return orderActionType;
    }

    public void setOrderActionType(String orderActionType)
    {
        this.orderActionType = orderActionType;
    }

    public String getReasonCode()
    {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
        this.reasonCode = reasonCode;
    }

    public String getPlanType()
    {
        return planType;
    }

    public void setPlanType(String planType)
    {
        this.planType = planType;
    }

    public String getEquipmentOperation()
    {
        return equipmentOperation;
    }

    public void setEquipmentOperation(String equipmentOperation)
    {
        this.equipmentOperation = equipmentOperation;
    }

    public String getFulfilmentMethod()
    {
        return fulfilmentMethod;
    }

    public void setFulfilmentMethod(String fulfilmentMethod)
    {
        this.fulfilmentMethod = fulfilmentMethod;
    }

    /**
     * Folds the six fields with multiplier 31 in a fixed order, and a null field adds 0. With all
     * fields null the result is 31 to the sixth power, 887503681. Any field added to equals must
     * also be added here.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((equipmentOperation == null) ? 0 : equipmentOperation.hashCode());
        result = prime * result + ((fulfilmentMethod == null) ? 0 : fulfilmentMethod.hashCode());
        result = prime * result + ((orderActionType == null) ? 0 : orderActionType.hashCode());
        result = prime * result + ((planType == null) ? 0 : planType.hashCode());
        result = prime * result + ((reasonCode == null) ? 0 : reasonCode.hashCode());
        result = prime * result + ((sapBehavior == null) ? 0 : sapBehavior.hashCode());
        return result;
    }

    /**
     * Compares all six fields. A null field matches only a null field, and any other value is
     * compared with String.equals.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match is required, so a subclass instance is never equal to a
        // SapMoveTypeDBInput.
        if (getClass() != obj.getClass())
            return false;
        SapMoveTypeDBInput other = (SapMoveTypeDBInput) obj;
        if (equipmentOperation == null)
        {
            if (other.equipmentOperation != null)
                return false;
        }
        else if (!equipmentOperation.equals(other.equipmentOperation))
            return false;
        if (fulfilmentMethod == null)
        {
            if (other.fulfilmentMethod != null)
               return false;
        }
        else if (!fulfilmentMethod.equals(other.fulfilmentMethod))
            return false;
        if (orderActionType == null)
        {
            if (other.orderActionType != null)
                return false;
        }
        else if (!orderActionType.equals(other.orderActionType))
            return false;
        if (planType == null)
        {
            if (other.planType != null)
                return false;
        }
        else if (!planType.equals(other.planType))
            return false;
        if (reasonCode == null)
        {
            if (other.reasonCode != null)
                return false;
        }
        else if (!reasonCode.equals(other.reasonCode))
            return false;
        if (sapBehavior == null)
        {
            if (other.sapBehavior != null)
                return false;
        }
        else if (!sapBehavior.equals(other.sapBehavior))
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        // Lists all six fields in declaration order, after a leading space.
        return " SapMoveTypeDBInput [orderActionType=" + orderActionType + ", reasonCode=" + reasonCode + ", sapBehavior=" + sapBehavior + ", planType=" + planType
                + ", equipmentOperation=" + equipmentOperation + ", fulfilmentMethod=" + fulfilmentMethod + "]";
    }

}
