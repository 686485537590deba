/*
 * Pre-processes provide-offer mass requests around a Factory-substituted MassPreProcessorBase,
 * keeping its own references to the header and details for local checks. init builds and
 * initializes the delegate, hands it an empty allowed-actions set, resolves the order action type
 * from the request type, and moves the service required date to end of day. validate then checks
 * the request execution date through the delegate, the reason code against that action type, and
 * the sales channel, and returns the first failure or a success result.
 */
package mellano.oms.mass;

import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osact.foundation.OmsalesChannelRef;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProvideOfferMassPreProcessor implements MassPreProcessor {

	private MassHeader mHeader;
	private MassDetails mDetails;
	private ActionTypeTP.ActionType mActionType;

	public MassHeader getmHeader() {
		return mHeader;
	}

	public void setmHeader(MassHeader mHeader) {
		this.mHeader = mHeader;
	}

	public MassDetails getmDetails() {
		return mDetails;
	}

	public void setmDetails(MassDetails mDetails) {
		this.mDetails = mDetails;
	}

	public ActionTypeTP.ActionType getmActionType() {
		return mActionType;
	}

	public void setmActionType(ActionTypeTP.ActionType mActionType) {
		this.mActionType = mActionType;
	}

	protected MassPreProcessorBase mBasePreProcessor = null;

	/**
	 * Built empty and wrapped read-only, so the delegate is given no configuration actions to
	 * allow.
	 */
	private static final Set<ItemActionTP.ItemAction> allowedConfigurationActions;

	static {
		Set<ItemActionTP.ItemAction> tmpSet = new HashSet<ItemActionTP.ItemAction>();
		allowedConfigurationActions = Collections.unmodifiableSet(tmpSet);
	}

	public void init(MassHeader header, MassDetails details) {
		try {
			Class<? extends MassPreProcessorBase> creatorClass = Factory
					.substituteClass(MassPreProcessorBase.class);
			mBasePreProcessor = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mBasePreProcessor.init(header, details);
		mBasePreProcessor.setAllowedActions(allowedConfigurationActions);

		// The header must be stored before calculateActionType runs, because that method reads the
		// request type from it.
		mHeader = header;
		mDetails = details;

		mActionType = calculateActionType();

		// set Service Required Date time to end of a day
		Date srd = mDetails.getServiceRequiredDateX1();
		// This rewrites the shared details object, so later readers, validateSRD included, see the
		// end-of-day value.
		if (srd != null) {
			srd = DateTime.toEndOfDay(srd);
			mDetails.setServiceRequiredDateX1(srd);
		}
	}

	public MassResult validate() {
		MassResult mr = null;

		mr = mBasePreProcessor.validateRequestExecutionDate();

		if (mr != null)
			return mr;

		mr = validateReasonCode();
		if (mr != null)
			return mr;

		mr = validateSalesChannel();

		if (mr != null)
			return mr;

		mr = new MassResult();
		mr.setStatus(true);
		return mr;
	}

	public Object process(MassRequestLine line) {
		return mBasePreProcessor.process(line);
	}

	/**
	 * A null date passes. Because init already moved the date to end of day, a date on the
	 * execution day equals reqExDateEOD and passes, while a date on the day before falls before it
	 * and fails. The message shows the limit in the header's date format.
	 */
	protected MassResult validateSRD() {
		MassResult mr = null;

		String dateFormat = mHeader.getDateFormat();

		Date srd = mDetails.getServiceRequiredDateX1();

		Date reqExDate = mHeader.getRequestExecutionDate();

		if (srd != null) {
			Date reqExDateEOD = DateTime.toEndOfDay(reqExDate);
			if (srd.before(reqExDateEOD)) {
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
				String dateAsString = sdf.format(reqExDateEOD);
				String error = "Service Required Date is invalid. must be greater than: "
						+ dateAsString;

				mr = createError(error);
			}
		}
		return mr;
	}

	protected MassResult validateSalesChannel() {
		MassResult mr = null;

		String salesChannel = mHeader.getRequestCreator();

		if (OmsalesChannelRef.isSalesChannelValid(salesChannel) == false) {
			String error = "Unrecognized Sales Channel Code for Operation" +
					" - " + mHeader.getMassRequestType() + ": " + salesChannel;
			mr = createError(error);
		}

		return mr;
	}

	/**
	 * A missing reason passes. An unresolved action type is reported as a technical error before
	 * any reason lookup is made.
	 */
	protected MassResult validateReasonCode() {
		MassResult mr = null;
		ProvideOfferDetails pod = (ProvideOfferDetails) (Object) mDetails;
		String reasonCode = pod.getReasonIDX9();

		if (reasonCode == null) {
			return null;
		}

		if (mActionType == null) {
			String error = "Technical Error: Unrecognized Order Action Type for Operation"
					+ " - " + mHeader.getMassRequestType();
			mr = createError(error);
			return mr;
		}

		if (!isReasonCodeValid(reasonCode, mActionType)) {
			String error = "Reason '" + reasonCode + "' is invalid";
			mr = createError(error);
			return mr;
		}
		return null;
	}

	/**
	 * Linear scan of the reasons listed for the action type, matching ids exactly and
	 * case-sensitively.
	 */
	protected boolean isReasonCodeValid(String reasonCode, ActionTypeTP.ActionType oaType) {
		List reasons = OmorderActionReason.getReasons(oaType);
		boolean found = false;
		for (Iterator<?> it = reasons.iterator(); it.hasNext();) {
			OmorderActionReason reason = (OmorderActionReason) it.next();
			if (reasonCode.equals(reason.getOrderActionReasonId())) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * The first pair whose element 0 equals the request type wins, and its element 1 is looked up
	 * without auto-creation; null results when no pair matches.
	 */
	protected ActionTypeTP.ActionType calculateActionType() {
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();
		ActionTypeTP.ActionType oaType = null;
		for (Object[] pair : typesAndActions) {
			if (pair[0].equals(mHeader.getMassRequestType())) {
				oaType = (ActionTypeTP.ActionType) ActionTypeTP.def
						.findByCodeNoAutoCreate((String) pair[1]);
				break;
			}
		}
		return oaType;
	}

	/**
	 * Builds the failure result that every check here returns; a null from a check means it
	 * passed.
	 */
	protected MassResult createError(String message) {
		MassResult mr = new MassResult();
		mr.setStatus(false);
		mr.setRejectReason(message);
		return mr;
	}
}
