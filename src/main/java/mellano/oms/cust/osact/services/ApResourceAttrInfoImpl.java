/*
 * Extends the resource attribute info with one flag, isReservedButRemoved, which starts as false
 * and is read and changed only through its getter and setter.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.osact.services.ApResourceAttrInfo;

public class ApResourceAttrInfoImpl extends ApResourceAttrInfo
{

    private boolean isReservedButRemoved = false;

    /**
     * @return the isReservedButRemoved
     */
    public boolean isReservedButRemoved()
    {
        return isReservedButRemoved;
    }

    /**
     * @param iVal
     *            the isReservedButRemoved to set
     */
    public void setIsReservedButRemoved(boolean iVal)
    {
        isReservedButRemoved = iVal;
    }

}
