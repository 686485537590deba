/*
 * Reacts to MDU included-service rule outcomes by changing a per-billing-offer count and, for
 * far-enough products, scheduling a change request. onConditionTrue adds one and onConditionFalse
 * subtracts one from the count for the service's billing offer in the shared map, then both call
 * changeProduct. changeProduct goes on only when the version state is AS, OmHooks._mIsPassPONR is
 * true for the order action, or the product is committed. ICSChange fills the CH template and
 * registers it with AutoLaunch to run autolaunchDelay seconds later.
 */
package mellano.oms.cust.apcore.rule_services.rules;

import mellano.epi.util.TimeManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.api.ProcessingException;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.infra.MDUIncludedServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>Updates the MDU included service counts and schedules a product change when needed.</p>
 */
public class ProcessMDUIncludedServicesOnCloseService extends ProcessMDUIncludedServicesService {

	/**
	 * Seconds added to the current time when scheduling; 300 gives five minutes.
	 */
	int autolaunchDelay = 300;

	@Override
	public boolean isEligibilityCodeNullAllowed() {
		return true;
	}

	@Override
	public void onConditionTrue(MDUIncludedServices mduIncServ, 
			Map<String, Integer> existingPPAndCount, RuleAuxMethodsInterface currentComp) {

		String billingOfferID = mduIncServ.getBillingOfferIdVal();
		// The map must already hold this billing offer; a missing entry unboxes null and throws
		// NullPointerException. A count of 2 becomes 3.
		Integer ToNumberOfPP = existingPPAndCount.get(billingOfferID) + 1;
		existingPPAndCount.put(billingOfferID, ToNumberOfPP);
		changeProduct(mduIncServ, existingPPAndCount);
	}


	@Override
	public void onConditionFalse(MDUIncludedServices mduIncServ,
			Map<String, Integer> existingPPAndCount,
			RuleAuxMethodsInterface currentComp) {
		String billingOfferID = mduIncServ.getBillingOfferIdVal();
		// A count of 2 becomes 1; nothing stops it at zero, so 0 becomes -1.
		Integer ToNumberOfPP = existingPPAndCount.get(billingOfferID) - 1;
		existingPPAndCount.put(billingOfferID, ToNumberOfPP);
		changeProduct(mduIncServ, existingPPAndCount);
	}


	public void changeProduct(MDUIncludedServices mduIncServ,
			Map<String, Integer> existingPPAndCount) {
		boolean isChange = false;
		// The checks run in order and any one true is enough. The null check keeps a missing order
		// action away from the hook.
		if (APStateTP.AS.equals(product.getVersionStateVal()))
		{
			isChange = true;
		}
		// not AS
		else if (null != product.getOrderActionVal() && OmHooks.getInstance()._mIsPassPONR(product.getOrderActionVal())) {
			isChange = true;
		}
		else if (product.isCommitted()) {
			isChange = true;
		}
		if(isChange)
		{
			ICSChange(product);
		}

	}



	public ErrorCode ICSChange(ApItem product) 
	{
		String oaType = "CH";

		try 
		{
			// A null product gives errorCN and schedules nothing.
			if (null == product) 
			{
				return ErrorCode.errorCN;
			}

			// If no template exists for CH, the null result fails at the next step and is reported
			// through the catch below.
			IcsTemplatePHD icsTemplate = (IcsTemplatePHD) IcsTemplatePHD.find(oaType);
			List<String> icsParameters = getICSParameters(product);
			String icsXML = IcsServicesPHD.getInstance().populateParametersInTemplate(
					icsTemplate.getmIcsTemplate(), icsParameters);

			// schedule the change request after the autolaunch delay (in seconds)
			Date currentDate = TimeManagerFactory.get().getCurrentDate();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentDate);
			// Uses the time manager's date, so 10:00:00 plus 300 seconds schedules the request for
			// 10:05:00.
			calendar.add(Calendar.SECOND, this.autolaunchDelay);

			AutoLaunch.registerRequest(calendar.getTime(), "AUAME", icsXML);

		} catch (Exception e) {
			// Any failure, including ProcessingException from getICSParameters, is pushed onto the
			// session's message stack with code 3009 and turned into errorCN rather than rethrown.
			IlMessage msg = new IlMessage(3009,
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	protected List<String> getICSParameters(ApItem product)
			throws ProcessingException {
		List<String> icsParameters = new ArrayList<String>();
		// Parameters are positional for the template: the validation file name, then the customer
		// id, then a DynamicProduct element carrying the product's APId.
		icsParameters.add(IlConnectorBase.getvalidationFileName());
		icsParameters.add(product.getCustomerIdVal());
		icsParameters.add("<DynamicProduct APID=\"" + product.getAPIdVal()
				+ "\"></DynamicProduct>");

		return icsParameters;

	}

	@Override
	protected boolean isExecuteforAll() {
		return true;
	}

}
