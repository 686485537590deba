package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.SalesChannelTP;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-transactional holder of flags for one negotiation, obtained through getDefault or
 * createTemporary.
 */
public abstract class NDDCommonVariables extends IlEntity implements
		BusinessObject, NonTransactional {
	/*
	 * Primary Key Attribute
	 */

	public static final String atch$NDDCommonVariables$PrimaryKey = "ObjName";

	/**
	 * Abstract method for the attribute specialCsrInd
	 */
	public abstract boolean getSpecialCsrInd();

	/**
	 * Abstract method for the attribute channel
	 */
	public abstract String getChannel();

	/**
	 * Abstract method for the attribute isAmend
	 */
	public abstract boolean getIsAmend();

	/**
	 * Abstract method for the attribute isSales
	 */
	public abstract boolean getIsSales();

	/**
	 * Abstract method for the attribute category
	 */
	public abstract String getCategory();

	/**
	 * Abstract method for the attribute mDUInd
	 */
	public abstract boolean getMDUInd();

	/**
	 * Abstract method for the attribute customerId
	 */
	public abstract String getCustomerId();

	/**
	 * Abstract method for the attribute syncOrderActions
	 */
	public abstract List<String> getSyncOrderActions();

	/**
	 * Abstract method for the attribute markUnavailableTimeSlotInd
	 */
	public abstract boolean getMarkUnavailableTimeSlotInd();
	
	/**
	 * Abstract method for the attribute AllowSameAppointmentDate
	 */
	public abstract boolean getAllowSameAppointmentDate();
	
	/**
	 * Abstract method for the attribute specialCsrInd
	 */
	public abstract void setSpecialCsrInd(boolean specialCsrInd);

	/**
	 * Abstract method for the attribute channel
	 */
	public abstract void setChannel(String channel);

	/**
	 * Abstract method for the attribute isAmend
	 */
	public abstract void setIsAmend(boolean isAmend);

	/**
	 * Abstract method for the attribute isSales
	 */
	public abstract void setIsSales(boolean isSales);

	/**
	 * Abstract method for the attribute category
	 */
	public abstract void setCategory(String category);

	/**
	 * Abstract method for the attribute mDUInd
	 */
	public abstract void setMDUInd(boolean mduInd);

	/**
	 * Abstract method for the attribute customerId
	 */
	public abstract void setCustomerId(String customerId);

	/**
	 * Abstract method for the attribute syncOrderActions
	 */
	public abstract void setSyncOrderActions(List<String> syncOrderActions);

	/**
	 * Abstract method for the attribute markUnavailableTimeSlotInd
	 */
	public abstract void setMarkUnavailableTimeSlotInd(
			boolean markUnavailableTimeSlotInd);

	/**
	 * Abstract method for the attribute AllowSameAppointmentDate
	 */
	public abstract void setAllowSameAppointmentDate(boolean allowSameAppointmentDate);
	

	/**
	 * The customer id is not used; the indicator is always set to false.
	 */
	public void calculateMDUInd(String customerId) {

		setMDUInd(false);
	}

	/**
	 * Channel is the CC code and isSales is true; every other flag is false. Category, customer id
	 * and order action list are left unset.
	 */
	public static NDDCommonVariables getDefault() {
		NDDCommonVariables vars = createTemporary();
		vars.setSpecialCsrInd(false);
		vars.setChannel(SalesChannelTP.CC.getCode());
		vars.setIsAmend(false);
		vars.setIsSales(true);
		vars.setMDUInd(false);
		vars.setMarkUnavailableTimeSlotInd(false);
        vars.setAllowSameAppointmentDate(false);		
		return vars;
	}

	/**
	 * A null or empty list leaves the previous order action ids untouched. Otherwise they are
	 * replaced, in the given order.
	 */
	public void addOrderActions(List<OmOrderActionImpl> oas) {
		if (oas != null && ! oas.isEmpty()) {
			List<String> oaList = new ArrayList<String>();
			for (OmOrderActionImpl oa : oas) {
				oaList.add(oa.getOrderUnitIdVal());
			}
			setSyncOrderActions(oaList);
		}
	}

	/**
	 * Falls back to an anonymous instance when the data manager cannot create a temporary one.
	 */
	public static NDDCommonVariables createTemporary() {
		NDDCommonVariables tmp = null;
		try {
			tmp = (NDDCommonVariables) DataManagerFactory.get().createTemporary(NDDCommonVariables.class);
		} catch (Exception e) {
			tmp = (NDDCommonVariables) Factory.CreateAnon(NDDCommonVariables.class);
		}
		return tmp;
	}
}
