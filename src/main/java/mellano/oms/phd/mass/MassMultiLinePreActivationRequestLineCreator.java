/*
 * Builds a mass-file element for a multi-line kit pre-activation by delegating parsing to a
 * default creator, then rejects the line with MassParsingException unless it passes several
 * checks. init must run before process or reset, because it creates the delegate. process checks
 * each sub line first: paired IMEI/SKU, an offer ID, FnF indicators and an ICCID not already
 * stored. It then checks the kit as a whole: kit SKU and offer list against the kit definitions
 * from InitializerEquipmentDetailsService, then a kit ID not already stored. The offer IDs
 * gathered in process are kept in an instance list that the offer comparison reads afterwards, so
 * the two steps share state across calls.
 */
package mellano.oms.phd.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.infra.domains.AbsFnFIndicatorTypeTP;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.Factory;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;
import mellano.oms.mass.MultiLinePreActivationRequestLine;
import mellano.oms.mass.SubLineInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MassMultiLinePreActivationRequestLineCreator implements
		MassElementCreator {
	/**
	 * Delegate that does the field parsing; it stays null until init runs.
	 */
	protected MassElementDefaultCreator mDefaultCreator = null;
	protected String mandatoryFields = "mandatory field is missing";
	/**
	 * Offer IDs of the sub lines in the current process call, in input order; the list is cleared
	 * at the start of each call and sorted during the offer comparison.
	 */
	protected List<String> inputMutliLineOfferList = new ArrayList<String>();
	protected List<String> epcMutliLineOfferList = new ArrayList<String>();
	/**
	 * Offer list string of the last matched kit SKU; it is kept in the instance between calls.
	 */
	protected String epcOfferingRelatedToKITSKU = null;
	/**
	 * Replaced on each kit validation by the list returned from the equipment details service;
	 * entries are read by the keys "Kit_SKU" and "Product_offer_list".
	 */
	protected List<Map<String, Object>> mMultiLineKitList = new ArrayList<Map<String, Object>>();
	/**
	 * Field names used in error messages and as the exception's parameter.
	 */
	public final static String KIT_ID_CN = "requestKitID";
	public final static String KIT_SKU_CN = "requestKitSKU";
	private static final Log LOG = LogManagerFactory.get().find(MassMultiLinePreActivationRequestLineCreator.class);

	/**
	 * Method init.
	 * 
	 * @param requestType
	 *            String
	 * @param elemType
	 *            MassElementType
	 * @param sourceLineNumber
	 *            int
	 * @param dateFormat
	 *            String
	 * @throws MassParsingException
	 */

	@Override
	public void init(String requestType, MassElementType elemType,
			int sourceLineNumber, String dateFormat)
			throws MassParsingException {
		try {
			// Factory.substituteClass picks the concrete creator class; any reflection failure is
			// wrapped in an unchecked RuntimeException, not a MassParsingException.
			Class<? extends MassElementDefaultCreator> creatorClass = Factory
					.substituteClass(MassElementDefaultCreator.class);
			mDefaultCreator = creatorClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		mDefaultCreator.init(requestType, elemType, sourceLineNumber,
				dateFormat);
	}

	/**
	 * Method reset.
	 * 
	 * @throws MassParsingException
	 */

	@Override
	public void reset() throws MassParsingException {
		// Calls through to the delegate, so init must have run first.
		mDefaultCreator.reset();
	}

	/**
	 * Method process.
	 * 
	 * @param detailsData
	 *            ElementList
	 * @return MassElement
	 * @throws MassParsingException
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MassElement process(ElementList detailsData)
			throws MassParsingException {
		// The delegate parses the raw fields; the cast assumes the element type configured in init
		// produces a MultiLinePreActivationRequestLine and fails with ClassCastException
		// otherwise.
		MassElement elem = mDefaultCreator.process(detailsData);
		MultiLinePreActivationRequestLine line = (MultiLinePreActivationRequestLine) (Object) elem;
		if (line.getSubLineInfoX9() == null) {
			String name = "KIT Lines";
			throw new MassParsingException(name + " are not available.",
					MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN,
					detailsData.sourceLineNumber, new String[] { name });
		}
		int noOfSubInfoLines = line.getSubLineInfoX9().length;
		// Clearing here keeps offers from an earlier line out of this line's comparison.
		inputMutliLineOfferList.clear();
		if (noOfSubInfoLines < 2) {
			String name = "Sub Line Info ";
			throw new MassParsingException(name
					+ "must be two in a Multiline Kit",
					MassParsingException.ErrorCode.REQUEST_TYPE_UNKNOWN,
					detailsData.sourceLineNumber,
					new String[] { name });
		}
		for (SubLineInfo subLineInfo : line.getSubLineInfoX9()) {
			String attIMEI = subLineInfo.getIMEIX9();
			String attSKU = subLineInfo.getEquipmentSKUX9();
			// IMEI and SKU must both be given or both be blank; blank for both passes.
			if ((StringUtil.isEmptyOrNull(attIMEI)) && (!StringUtil.isEmptyOrNull(attSKU))) {
				String name = "IMEI";
				throwMassParsingException(name, mandatoryFields, detailsData);
			} else if ((!StringUtil.isEmptyOrNull(attIMEI)) && (StringUtil.isEmptyOrNull(attSKU))) {
				String name = "SKU";
				throwMassParsingException(name, mandatoryFields, detailsData);
			}
			if (StringUtil.isEmptyOrNull(subLineInfo.getOfferIDX9())) {
				String name = "OfferID ";
				throwMassParsingException(name, mandatoryFields, detailsData);
			} else {
				inputMutliLineOfferList.add(subLineInfo.getOfferIDX9());
			}
			if (StringUtil.isEmptyOrNull(subLineInfo.getFnFIndicatorX9())) {
				String name = "FnF Indicators ";
				throwMassParsingException(name, mandatoryFields, detailsData);
			} else {
				String[] FNFList = subLineInfo.getFnFIndicatorX9().trim()
						.split(",");
				// Each sub line lists the other lines' indicators, so with three sub lines each
				// FnF field needs exactly two comma-separated entries, each of the form part:code.
				if (FNFList.length != noOfSubInfoLines - 1) {
					String name = "Incorrect No of FNF Indicators.It must be 1 less than the total offers in the Multiline Kit  ";
					throw new MassParsingException(name + "",
							MassParsingException.ErrorCode.NOT_ASSIGNABLE,
							detailsData.sourceLineNumber,
							new String[] { "FNF Indicators" });
				}
				for (String fnFVal : FNFList) {
					String[] fnfSubList = fnFVal.trim().split(":");
					// Only the second colon-separated part is looked up as the indicator code. An
					// entry without a colon is rejected with MassParsingException.
					if (fnfSubList.length < 2) {
						String name = "Incorrect FNF Indicator format " + fnFVal.trim();
						throw new MassParsingException(name + "",
								MassParsingException.ErrorCode.NOT_ASSIGNABLE,
								detailsData.sourceLineNumber,
								new String[] { "FNF Indicators: " + fnFVal });
					}
					// Only the second part is used; any text after a second colon is ignored.
					String fnFIndicatorVal = fnfSubList[1];
					// The decoded indicator is only checked for existence and is not stored on the
					// line.
					AbsFnFIndicatorTypeTP.AbsFnFIndicatorType fnFIndicator = (AbsFnFIndicatorTypeTP.AbsFnFIndicatorType) AbsFnFIndicatorTypeTP.def
							.findByExistingCode(fnFIndicatorVal);
					if (fnFIndicator == null) {
						String name = "Decode not found for AbsFnFIndicatorType_"
								+ fnFIndicatorVal;
						throw new MassParsingException(name + "",
								MassParsingException.ErrorCode.NOT_ASSIGNABLE,
								detailsData.sourceLineNumber,
								new String[] { "FNF Indicators: "
										+ fnFIndicatorVal });
					}

				}
			}
			// The ICCID check runs per sub line after its other fields pass, so a missing offer ID
			// is reported before a duplicate ICCID.
			validateMassInput(subLineInfo, detailsData);
		}

		// Kit-level checks run only after every sub line has passed, because the offer comparison
		// needs the full input offer list.
		validateMassLineInfoData(line, detailsData);
		return elem;
	}

	/**
	 * Always throws. The message is the name joined directly to the suffix, e.g. "IMEI" gives
	 * "IMEImandatory field is missing", with code MANDATORY_MISSING.
	 */
	private void throwMassParsingException(String name, String mandatoryFields,
			ElementList detailsData) throws MassParsingException {
		throw new MassParsingException(name + mandatoryFields,
				MassParsingException.ErrorCode.MANDATORY_MISSING,
				detailsData.sourceLineNumber, new String[] { name });
	}

	/**
	 * The below mentioned validation will be performed on Input provided in Mass File from Initializer
	 * ==>requestKitSKU must be verified with KIT_SKU(S) data in EPC Definition table
	 *    If not matching activation should be failed with a proper error message that particular Kit SKU is not present in EPC.
	 *==>offers present in input must be verified against KIT_SKU definition that  is offers present in input must be available in received KIT_SKU defination and no other offers
	 *   If not matching KIT Activation should fail and throws a proper error message
	 *==>requestKitID  should not exists in DB.
	 * @param requestLine
	 * @param detailsData
	 * @throws MassParsingException
	 */
	protected void validateMassLineInfoData(
			MultiLinePreActivationRequestLine requestLine,			
			ElementList detailsData) throws MassParsingException {
		String kitId = requestLine.getRequestKitIDX9();
		String kitSKUInput = requestLine.getRequestKitSKUX9();
		// A non-empty SKU is required before equalsIgnoreCase is called on it below.
		if (StringUtil.isEmptyOrNull(kitSKUInput)) {
			throwMassParsingException(KIT_SKU_CN, mandatoryFields, detailsData);
		}
		InitializerEquipmentDetailsService equipService = InitializerEquipmentDetailsService
				.getInstance();
		// If the service or its kit list is null, the SKU and offer checks are skipped but the kit
		// ID checks below still run.
		if (null != equipService) {
			mMultiLineKitList = InitializerEquipmentDetailsService
					.getSPSComponentMultiLineKitList();
			String kitSKUEpc = null;
			if (null != mMultiLineKitList) {
				int resultSize = mMultiLineKitList.size();				
				for (int i = 0; i < resultSize; i++) {
					kitSKUEpc = (String) mMultiLineKitList.get(i).get(
							"Kit_SKU");
					// SKUs match regardless of case, and the first matching entry wins.
					if (kitSKUInput.equalsIgnoreCase(kitSKUEpc)) {
						epcOfferingRelatedToKITSKU = (String) mMultiLineKitList
								.get(i).get("Product_offer_list");						
						break;
					}
					// Resetting on each miss leaves kitSKUEpc non-null after the loop only when
					// the loop broke on a match.
					kitSKUEpc = null;
				}
				if ((kitSKUEpc == null) || (null == epcOfferingRelatedToKITSKU)) {
					StringBuilder sb = new StringBuilder(KIT_SKU_CN);
					sb.append(":");
					sb.append(kitSKUInput);
					sb.append(" value is wrong .Either Kit SKU or KIT Offers are not matching with EPC Definition");
					throw new MassParsingException(sb.toString(),
							MassParsingException.ErrorCode.NOT_ASSIGNABLE,
							detailsData.sourceLineNumber,
							new String[] { KIT_SKU_CN });
				}
				// Reached only with a matched SKU and a non-null offer string.
				compareEPCOfferListWithInputOfferListOnKIT(
						epcOfferingRelatedToKITSKU, kitSKUInput, detailsData);
			}
		}
		// The kit ID is checked after the SKU, so a wrong SKU is reported first.
		if (StringUtil.isEmptyOrNull(kitId)) {
			throwMassParsingException(KIT_ID_CN, mandatoryFields, detailsData);
		}
		// A stored record with this kit ID means the kit already exists, so the line is rejected.
		PrepaidKitInfo prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.findByKitID(kitId);
		if (null != prepaidKitInfo) {
			StringBuilder sb = new StringBuilder(KIT_ID_CN);
			sb.append(":");
			sb.append(kitId);
			sb.append("  is already existing in DB");
			throw new MassParsingException(sb.toString(),
					MassParsingException.ErrorCode.NOT_ASSIGNABLE,
					detailsData.sourceLineNumber, new String[] { KIT_ID_CN });
		}

	}

	/**
	 * Compares the Offer List as  per EPC Definition with the input received as part of Mass File
	 * @param epcOfferingRelatedToKITSKU
	 * @param kitSKUInput
	 * @param detailsData
	 */
	protected void compareEPCOfferListWithInputOfferListOnKIT(
			String epcOfferingRelatedToKITSKU, String kitSKUInput,
			ElementList detailsData)
			throws MassParsingException {
		epcMutliLineOfferList.clear();
		// The definition is split only when it contains a comma, and entries are not trimmed.
		// "B,A" gives [B, A], while a single offer without a comma leaves the list empty, so it
		// cannot equal the input list of two or more offers.
		if (epcOfferingRelatedToKITSKU.contains(",")) {
			for (String offerCid : epcOfferingRelatedToKITSKU.split(",")) {
				epcMutliLineOfferList.add(offerCid);
			}
		}
		// Sorting both lists makes the comparison ignore order but not duplicates. For example, a
		// definition "B,A" and input offers A then B both become [A, B] and match.
		Collections.sort(epcMutliLineOfferList); 
		Collections.sort(inputMutliLineOfferList); 
	
		if ((epcMutliLineOfferList.size() == inputMutliLineOfferList.size())
				&& epcMutliLineOfferList.equals(inputMutliLineOfferList)) {
			if (LOG.canLogInfo()) {
				LOG.info("==>Input Offers defined for input MultilineKITSKU are matching with EPC definations <==");
			}
			return;
		} else {
			StringBuilder sb = new StringBuilder("Offers present in input for ");
			sb.append(KIT_SKU_CN);
			sb.append(":");
			sb.append(kitSKUInput);
			sb.append(" value are wrong.Offers are not matching with EPC Definition");
			throw new MassParsingException(sb.toString(),
					MassParsingException.ErrorCode.NOT_ASSIGNABLE,
					detailsData.sourceLineNumber,
					new String[] { KIT_SKU_CN });
		}

	}

	/**
	 * Validation for ICCID existence check in DB
	 * @param subLineInfo
	 * @param detailsData
	 * @throws MassParsingException
	 */
	private void validateMassInput(SubLineInfo subLineInfo,
			ElementList detailsData) throws MassParsingException {
		PrepaidKitInfo prepaidKitInfo = null;
		String iCCID = subLineInfo.getICCIDX9();
		if (StringUtil.isEmptyOrNull(iCCID)) {
			String name = "ICCID";
			throwMassParsingException(name, this.mandatoryFields, detailsData);
		}
		// An ICCID that already has a stored kit record is rejected.
		prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(iCCID);
		if (prepaidKitInfo != null) {
			String name = "ICCID: " + iCCID;
			// This local shadows the field, giving a message such as "ICCID: <value> is already
			// existing in DB".
			String mandatoryFields = " is already existing in DB";
			throw new MassParsingException(name + mandatoryFields,
					MassParsingException.ErrorCode.NOT_ASSIGNABLE,
					detailsData.sourceLineNumber, new String[] { name });
		}
		return;
	}
}
