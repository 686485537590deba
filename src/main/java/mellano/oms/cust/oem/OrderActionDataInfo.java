/*
 * Holds data gathered for one order action: its id, equipment entries, dates, port-in and number
 * details, address parts, category, time slot and plan type. Each value is set and read through
 * plain accessors. Only the two array setters do more: they copy their input and turn null into an
 * empty array.
 */
package mellano.oms.cust.oem;

import mellano.oms.cust.osact.foundation.EquipmentInfoForAmss;

import java.util.Arrays;
import java.util.Date;

public class OrderActionDataInfo
{
	private String oaID;
	/**
	 * Null until setmequipmentInfos is called; after that it is never null, since a null argument
	 * becomes an empty array.
	 */
	private EquipmentInfoForAmss[] equipmentInfos;
	private Date[] SRDUpdate;
	private boolean portInIndicator;
	private String mainCompMSISDN;
	private String existingOperator;
	private String nip;
	private String state;
	private String city;
	private String neighborhood;
	private String category;
	private String selectedTimeSlot;
	private String planType;

	public String getmcategory() {
        return category;
    }

    public void setmcategory(String category) {
        this.category = category;
    }

    public String getmselectedTimeSlot() {
        return selectedTimeSlot;
    }

    public void setmselectedTimeSlot(String selectedTimeSlot) {
        this.selectedTimeSlot = selectedTimeSlot;
    }

    public String getmneighborhood() {
        return neighborhood;
    }

    public void setmneighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getmcity() {
        return city;
    }

    public void setmcity(String city) {
        this.city = city;
    }

    public String getmstate() {
        return state;
    }

    public void setmstate(String state) {
        this.state = state;
    }

    public String getmnip() {
        return nip;
    }

    public void setmnip(String nip) {
        this.nip = nip;
    }

    public String getmexistingOperator() {
        return existingOperator;
    }

    public void setmexistingOperator(String existingOperator) {
        this.existingOperator = existingOperator;
    }

    public String getmmainCompMSISDN() {
        return mainCompMSISDN;
    }

    public void setmmainCompMSISDN(String mainCompMSISDN) {
        this.mainCompMSISDN = mainCompMSISDN;
    }

    public boolean ismportInIndicator() {
        return portInIndicator;
    }

    public void setmportInIndicator(boolean portInIndicator) {
        this.portInIndicator = portInIndicator;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
	}

	/**
	 * Returns the stored array itself, not a copy, so element changes made by the caller are seen
	 * here.
	 */
	public EquipmentInfoForAmss[] getmequipmentInfos()
	{
		return equipmentInfos;
	}

	public void setmequipmentInfos(EquipmentInfoForAmss[] infos)
	{
		if(null == infos){
			this.equipmentInfos = (new EquipmentInfoForAmss[0]);
		}
		else{
		// Arrays.copyOf copies only the array, so later changes to the caller's array don't reach
		// this one, while the entries themselves are shared.
		this.equipmentInfos = Arrays.copyOf(infos, infos.length);
	}
	}		public String getmoaID()
	{
		return oaID;
	}

	public void setmoaID(String oaid)
	{
		this.oaID = oaid;
	}

	/**
     * @return the sRDUpdate
     */
	public Date[] getSRDUpdate() {
		return SRDUpdate;
	}

	/**
     * @param sRDUpdate the sRDUpdate to set
     */
	public void setSRDUpdate(Date[] sRDUpdate) {
		if(null == sRDUpdate){
			this.SRDUpdate = (new Date[0]);
		}
		else
		{
			// Same rule as the equipment setter: only the array is new, and the Date objects are
			// shared.
			this.SRDUpdate = Arrays.copyOf(sRDUpdate, sRDUpdate.length);
		}
	}

}
