/*
 * Extends the sign-in activity with accreditation handling that applies only when the sales
 * channel's general behavior is self-service and the main offer is not prepaid. check runs the
 * parent check first and then validates the accreditation info. save runs the parent save first
 * and then hands that info to the current order. Validation stops at the first problem: it pushes
 * a message with code 576 naming the failing part onto the session message stack and returns
 * errorCN. The accreditation info accessors are abstract and left to concrete subclasses. find and
 * create go through the data manager, keyed by primary key.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerCls;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.osact.foundation.SignInActivityImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;

import com.mellano.cih.services.oms.lib.AccreditationData;
import com.mellano.cih.services.oms.lib.AccreditationDocuments;
import com.mellano.cih.services.oms.lib.AccreditationInfo;

public abstract class SignInActivityAffiliate extends SignInActivityImpl {
	public static final String atch$SignInActivityAffiliate$PrimaryKey = "ObjName";
	/**
	 * Accreditation names are matched against these two constants without regard to case, and a
	 * match requires an encryption code.
	 */
	protected static final String CREDIT_CARD_NUM_CN = "Credit card number";
	protected static final String CREDIT_CARD_TYPE_CN = "Credit Card Type";

	public SignInActivityAffiliate() {
		super();
	}

	/**
	 * Looks the entity up through the data manager by its primary key and casts the result to
	 * IlEntity.
	 */
	public static IlEntity find(final java.lang.String aPrimkey) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				SignInActivityAffiliate.class, aPrimkey);
	}

	/**
	 * Creates a new persistent entity with the given key. Data manager failures surface as
	 * DataManagerException.
	 */
	public static IlEntity create(final java.lang.String aPrimkey)
			throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				SignInActivityAffiliate.class, aPrimkey);
	}

	public abstract AccreditationInfo getAccreditationInfo();

	public abstract void setAccreditationInfo(
			AccreditationInfo accreditationInfo);

	private static final Log _log = LogManagerCls
			.findLog(SignInActivityAffiliate.class);

	/**
	 * Validates the accreditation info for self-service, non-prepaid offers.
	 */
	@Override
	public ErrorCode check() {
		final String methodName = "SignInActivityAffiliate.check()";
		_log.info(methodName + " -> Enter.");

		// The parent check runs first, and a failure there is returned as-is, without any
		// accreditation validation.
		ErrorCode status = super.check();
		if (status != ErrorCode.successCN)
			return status;

		String salesChannel = getOrderAction().getSalesChannelVal();
		RuleAuxMethodsInterfaceImpl mainNode = (RuleAuxMethodsInterfaceImpl) getOrderAction()
				.getAPITEM_RELVal();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef
				.getGeneralBehavior(salesChannel);
		// Short-circuit order matters here: isOfferPrepaid is only called on the main item when
		// the channel is self-service.
		if (SalesChannelBehaviorTP.SelfServiceBehavior
				.equals(behavior)
				&& !mainNode.isOfferPrepaid()) {

			final String validateAccreditationInfo = "validateAccreditationInfo()";
			_log.info(validateAccreditationInfo + " -> Enter.");

			// The validation result replaces the parent's success code. On failure, the exit log
			// line below is skipped.
			status = validateAccreditationInfo();
			if (status != ErrorCode.successCN) {
				_log.error(validateAccreditationInfo
						+ " failed : Accreditation information has missing values");
				return status;
			}
		}

		_log.info(methodName + " <- Exit.");
		return status;
	}

	/**
	 * Copies the accreditation info to the order for self-service, non-prepaid
	 * offers.
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		final String methodName = "SignInActivityAffiliate.save()";
		_log.info(methodName + " -> Enter.");
		// Success is set before the parent save runs, so any status the parent writes overrides
		// it.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		ErrorCode status = super.save(oCompletionStatus);
		// A failure in the parent save is returned immediately, and the order is left untouched.
		if (status != ErrorCode.successCN)
			return status;

		String salesChannel = getOrderAction().getSalesChannelVal();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef
				.getGeneralBehavior(salesChannel);
		RuleAuxMethodsInterfaceImpl mainNode = (RuleAuxMethodsInterfaceImpl) getOrderAction()
				.getAPITEM_RELVal();
		if (SalesChannelBehaviorTP.SelfServiceBehavior
				.equals(behavior)
				&& !mainNode.isOfferPrepaid()) {
			OmOrderHolder orderH = new OmOrderHolder();
			this.getOrder(orderH);
			OmOrderAffiliate order1 = (OmOrderAffiliate) orderH.value;

			// Read before the order check and passed on as-is. save does not validate it; that is
			// done in check.
			AccreditationInfo accreditationInfo = getAccreditationInfo();

			// A missing order is the only failure in this branch. It marks the activity as Failure
			// and returns errorCN.
			if (order1 == null) {
				_log.error("SignInActivityAffiliate.save(): current order could not be found");
				oCompletionStatus.value = ActivityCompletionStatusTP.Failure;

				return ErrorCode.errorCN;
			}

			order1.setAccreditationInfo(accreditationInfo);
		}

		_log.info("SignInActivityAffiliate.save() <- Exit.");
		// Returns success whether or not the self-service branch ran.
		return ErrorCode.successCN;
	}

	/*
	 * Checks the accreditation info for missing values: returns errorCN if the
	 * info or AccreditationType is missing, if there are not exactly three
	 * complete AccreditationDocuments, or if any AccreditationData entry is
	 * incomplete; else returns successCN.
	 */
	protected ErrorCode validateAccreditationInfo() {

		// The checks run in a fixed order (info, type, documents, data), and only the first
		// failure is reported.
		AccreditationInfo accreditation = getAccreditationInfo();

		if (accreditation == null) {
			IlMessage msg = new IlMessage(576,
					"AccreditationInfo");
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		if (Utils.isNullOrEmpty(accreditation.getAccreditationTypeX9())) {
			IlMessage msg = new IlMessage(576,
					"AccreditationType");
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		AccreditationDocuments[] accDocumentsList = accreditation
				.getAccreditationDocumentsX9();

		// Exactly three documents are required, so two or four fail just as a null array does.
		if (accDocumentsList == null || accDocumentsList.length != 3) {
			IlMessage msg = new IlMessage(576,
					"AccreditationDocumentsList");

			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}

		for (AccreditationDocuments doc : accDocumentsList) {

			// Each document needs a category, a name and a type. A null entry or any empty field
			// fails the whole list.
			if (doc == null
					|| Utils.isNullOrEmpty(doc.getDocumentCategoryX9())
					|| Utils.isNullOrEmpty(doc.getDocumentNameX9())
					|| Utils.isNullOrEmpty(doc.getDocumentTypeX9())) {

				IlMessage msg = new IlMessage(576,
						"AccreditationDocuments");
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}

		AccreditationData[] accDataList = accreditation
				.getAccreditationDataX9();

		// Accreditation data is optional: a null array passes, and an empty array also passes
		// because the loop below never runs.
		if (accDataList == null) {
			return ErrorCode.successCN;
		}

		for (AccreditationData data : accDataList) {

			// Each data entry needs a name and a value, and credit card entries also need an
			// encryption code. The null check here comes before isValidCreditCardAccrData, so that
			// method never receives null.
			if (data == null
					|| Utils.isNullOrEmpty(data.getAccreditationNameX9())
					|| Utils.isNullOrEmpty(data.getAccreditationValueX9())

					|| !isValidCreditCardAccrData(data)) {
				IlMessage msg = new IlMessage(576,
						"AccreditationData");
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}

		}

		return ErrorCode.successCN;

	}

	/**
	 * Returns false only for a credit card number or type entry that has no encryption code, and
	 * true for every other entry. For example, a name of "credit card type" with an empty
	 * encryption code gives false, which makes validation fail with "AccreditationData".
	 */
	protected boolean isValidCreditCardAccrData(AccreditationData accrData) {
		boolean isValidCreditCardAccrData = true;

		String accreditationName = accrData.getAccreditationNameX9();
		if (CREDIT_CARD_NUM_CN.equalsIgnoreCase(accreditationName)
				|| CREDIT_CARD_TYPE_CN.equalsIgnoreCase(accreditationName)) {
			if (Utils.isNullOrEmpty(accrData.getEncryptionCodeX9()))
				isValidCreditCardAccrData = false;
		}
		return isValidCreditCardAccrData;
	}

}
