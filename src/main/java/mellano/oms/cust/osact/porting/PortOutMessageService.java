/*
 * Answers a port-out status query for a list of AP item IDs, but only when the current affiliate
 * code equals one fixed value. executeImpl resolves each ID to its assigned item's service ID and
 * passes the collected IDs to portOutCheck. portOutCheck asks the CRM interface for port-out cases
 * and appends service IDs with a status suffix to msisdnWithStatus. outputMapping then copies that
 * list into the output object. If the input is null, no check runs and a matching affiliate gets
 * an empty status list.
 */
package mellano.oms.cust.osact.porting;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.PortOutStatusTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.PortOutStatusInfoInput;
import com.mellano.cih.services.orderingactivities.lib.PortOutStatusInfoOutput;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PortOutMessageService extends CihStatelessServiceBase
{
	private static Log _log = LogManagerFactory
			.get().find(PortOutMessageService.class);

	protected PortOutStatusInfoInput portOutStatusInfoInput;

	protected PortOutStatusInfoOutput portOutStatusInfoOutput = new PortOutStatusInfoOutput();

	protected List<String> msisdnWithStatus = new ArrayList<String>();

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		if ("COMCEL".equals(ActivityServicesImpl.getInst()
				.getAffiliateCode())) {
			if (portOutStatusInfoInput != null) {
				// Each ID is resolved to the item assigned at the current time. IDs with no
				// assigned item are skipped, and the per-lookup status holder is not examined.
				String[] apIds = portOutStatusInfoInput.getApIdsX9();

				List msisdn = new ArrayList();

				for (int i = 0; i < apIds.length; i++) {
					ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();

					ApTechImpl apMainItem = (ApTechImpl) ApController
							.getAssignedItem(apIds[i], ApDatetime
									.getCurrent(), oStatus_valueH);

					if (apMainItem != null) {
						String msisdnNumber = apMainItem
								.getServiceIdVal();
						msisdn.add(msisdnNumber);
					}
				}

				// An empty list skips the CRM call entirely, leaving msisdnWithStatus empty.
				if (!msisdn.isEmpty()) {
					portOutCheck(msisdn);
				}
			}
		}
		return ErrorCode.successCN;
	}

	public void portOutCheck(List<String> serviceIdList) {

		// Replaces the output object on every call, while msisdnWithStatus keeps appending.
		portOutStatusInfoOutput = new PortOutStatusInfoOutput();

		String[] serviceIds = serviceIdList
				.toArray(new String[serviceIdList.size()]);

		CrmInterfaceImpl crmIntf = CrmInterfaceImpl.getCrmInstanceImpl();

		AnyObjectHolder output = new AnyObjectHolder();

		ErrorCode errorCode = crmIntf
				.portOutCheck(serviceIds, output);
		if (errorCode != ErrorCode.errorCN) {
			// Entry i is paired with serviceIds[i] below, so the result order is taken to match
			// the request order.
			PortOutCheckOutput[] poOutputArray = (PortOutCheckOutput[]) output.value;

			if (null != poOutputArray) {
				for (int i = 0; i < poOutputArray.length; i++) {
					if (null != poOutputArray[i]
							&& !UtilsImpl.isNullOrEmpty(poOutputArray[i]
									.getCaseListX2())) {

						// Only the first case in each entry's case list decides the status.
						String poStatus = poOutputArray[i]
								.getCaseListX2(0).getCaseStatusX2();

						Locale locale = Locale
								.getDefault();

						// A non-empty status other than the localized REJ decode means port-out is
						// restricted. An empty or null status, or REJ itself, yields the _Y
						// suffix; for example, status REJ for ID "x" adds "x_Y".
						if (!StringUtil.isEmptyOrNull(poStatus)
								&& !poStatus
										.equals(PortOutStatusTP.REJ
												.getDecode(locale))) {
							// This means that the MSISDN is not open for PortOut so, should not be allowed
							HrmUserImpl user = (HrmUserImpl) (Object) IlSession
									.getSession().getUser();

							// With no session user, nothing is added for this ID, so the output
							// can hold fewer entries than the IDs sent.
							if (null != user) {
								List roleIdList = user.getmUserRolesVal();
								// Users whose roles allow the SpecialUserPortOut operation get the
								// _S suffix; all others get _N.
								if (RoleOperations
										.isOperationAllowed(
												roleIdList,
												"SpecialUserPortOut"))
									msisdnWithStatus
											.add(serviceIds[i] + "_S");
								else
									msisdnWithStatus
											.add(serviceIds[i] + "_N");
							}
						} else {
							// This means that the MSISDN is open for PortOut so, should be allowed
							msisdnWithStatus.add(serviceIds[i] + "_Y");
						}
					}
				}
			}
		}
	}

	@Override
	protected void inputMapping() throws CihBaseException {
		// A null input is only logged here; executeImpl then skips the check.
		if (getPortOutStatusInfoInput() == null && _log.canLogDebug()) {
			_log
					.debug("PortOutStatusInfoInput is null as AP Item is not yet created!!");
		}
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		// For other affiliate codes, the output is returned without a status list set.
		if ("COMCEL".equals(ActivityServicesImpl.getInst()
				.getAffiliateCode())) {
			String[] msisdnNos = msisdnWithStatus.toArray(new String[msisdnWithStatus
					.size()]);

			portOutStatusInfoOutput.setMsgStatusX9(msisdnNos);
		}

		return getPortOutStatusInfoOutput();
	}

	/**
	 * @return the portOutStatusInfoInput
	 */
	public PortOutStatusInfoInput getPortOutStatusInfoInput() {
		return portOutStatusInfoInput;
	}

	/**
	 * @param portOutStatusInfoInput
	 *            the portOutStatusInfoInput to set
	 */
	public void setPortOutStatusInfoInput(
			PortOutStatusInfoInput portOutStatusInfoInput) {
		this.portOutStatusInfoInput = portOutStatusInfoInput;
	}

	/**
	 * @return the portOutStatusInfoOutput
	 */
	public PortOutStatusInfoOutput getPortOutStatusInfoOutput() {
		return portOutStatusInfoOutput;
	}

	/**
	 * @param portOutStatusInfoOutput
	 *            the portOutStatusInfoOutput to set
	 */
	public void setPortOutStatusInfoOutput(
			PortOutStatusInfoOutput portOutStatusInfoOutput) {
		this.portOutStatusInfoOutput = portOutStatusInfoOutput;
	}
}
