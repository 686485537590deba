/*
 * Checks a mass-request file and turns the result into the service output. inputMapping takes the
 * file name from the input. executeImpl parses the file through RequestFileParser, splits its
 * header and details into key-to-values maps, and runs a chain of checks on them. outputMapping
 * then builds the output from what those checks left behind. The checks share the instance fields:
 * each failure sets isFileValid to false and appends a Message to validationErrorMsgsList instead
 * of stopping, so several problems are reported together.
 */
package mellano.oms.cust.cih.services.massrequest;

import mellano.epi.util.ListSet;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.massrequest.MassRequest;
import mellano.oms.cust.massrequest.RequestFileParser;
import mellano.oms.cust.massrequest.hooks.MassRequestHooks;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.OmsTimeManagerCls;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActionTypeTP.ActionType;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.pc.Relation;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.MessageParameter;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.oms.exceptions.CihRunTimeException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderingactivities.lib.FileProperties;
import com.mellano.cih.services.orderingactivities.lib.ValidateAndReadMassRequestFileInput;
import com.mellano.cih.services.orderingactivities.lib.ValidateAndReadMassRequestFileOutput;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Subclasses can override the protected checks, such as isSRDServiceble or the per-action
 * validators, to change what a file must satisfy.
 */
public class ValidateAndReadMassRequestFileService extends CihStatelessServiceBase {

    /**
     * Set through the setter before the run; inputMapping reads only the file name from it.
     */
    private ValidateAndReadMassRequestFileInput validateAndReadMassRequestFileInput;
    /**
     * Created anew by outputMapping, so the getter returns null until outputMapping has run.
     */
    private ValidateAndReadMassRequestFileOutput validateAndReadMassRequestFileOutput;

    // properties holding service input and output
    protected String fileName;
    protected List<IlMessage> validationErrorMessages;

    public ValidateAndReadMassRequestFileOutput getValidateAndReadMassRequestFileOutput() {
        return this.validateAndReadMassRequestFileOutput;
    }

    public void setValidateAndReadMassRequestFileInput(ValidateAndReadMassRequestFileInput input) {
        this.validateAndReadMassRequestFileInput = input;
    }

    /**
     * Starts true and is only ever set to false by a failed check; nothing in this class sets it
     * back, and the message list is never cleared, so the state of one run stays on the instance.
     */
    protected boolean isFileValid = true;
    /**
     * Header records keyed by their first column, each mapped to its remaining columns; filled by
     * prepareSectionFromMassRequest and read by the header checks and outputMapping.
     */
    protected Map<String, List<String>> headerDetails = new HashMap<String, List<String>>();
    /**
     * Details records in the same key-to-values form, read by the mandatory-details check and the
     * action-specific checks.
     */
    protected Map<String, List<String>> requestDetails = new HashMap<String, List<String>>();
    /**
     * First value of the RequestActionType header, or null when that header is missing or empty;
     * it feeds both the details validation and the output action type.
     */
    protected String actionTypeAsString;
    protected int noOfPopulationRecords;
    /**
     * Resolved from actionTypeAsString in validateRequestDetailsSection; null when there is no
     * text or no matching type.
     */
    protected ActionType requestedActionType;
    protected List<String> populationTypeList;
    /**
     * Set only when the service required date parses; validateHeaderSection then moves it to
     * 23:59:59 of that day, and outputMapping returns that moment.
     */
    protected Timestamp srd;
    /**
     * Collects every validation message in the order the checks add them;
     * prepareValidationErrorFeedback turns it into the output feedback.
     */
    protected List<Message> validationErrorMsgsList = new ArrayList<Message>();

    protected void inputMapping()
            throws CihBaseException {
        // executeImpl reads fileName, so this mapping must run before it.
        fileName = validateAndReadMassRequestFileInput.getFileNameX1();
    }

    protected mellano.oms.infra.ErrorCode executeImpl()
            throws CihBaseException {
        mellano.oms.infra.ErrorCode res = mellano.oms.infra.ErrorCode.successCN;
        try {
            RequestFileParser fileparser = new RequestFileParser();
            MassRequest massRequest = new MassRequest();
            // The parser fills massRequest with header and details records; a non-success code is
            // treated below like an unreadable file.
            res = fileparser.loadRequest(fileName, massRequest, false,
                    true);

            // check file validity
            if (res != mellano.oms.infra.ErrorCode.successCN
                    || null == massRequest.getDetails()
                    || null == massRequest.getHeader()) {
                // The service still answers success here: a bad file is reported through
                // isFileValid and the message list, which outputMapping puts in the output, not
                // through the error code.
                IlMessage msg = new IlMessage(
                        MsgImpl.UnableToReadMassRequestFile,
                        fileName);
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
                return mellano.oms.infra.ErrorCode.successCN;
            }

            // check total number of records in the file (header lines not
            // included)
            this.noOfPopulationRecords = massRequest.getNumberOfPopulationLines();
            // Only data lines count; a file with more of them than the configured maximum is
            // rejected before any field is checked.
            if (this.noOfPopulationRecords > MassRequestInitializer
                    .getInstance().getMaxPopulationRecordsVal()) {
                IlMessage msg = new IlMessage(
                        MsgImpl.PopulationRecordsExceedPermissibleValue);
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
                return mellano.oms.infra.ErrorCode.successCN;
            }

            // Both sections must be built before the checks below, which read only these maps.
            this.prepareSectionFromMassRequest(massRequest.getHeader(),
                    this.headerDetails);
            this.prepareSectionFromMassRequest(massRequest.getDetails(),
                    this.requestDetails);

            // validate file content
            validateHeaderSection();
            // Header first: the details check depends on actionTypeAsString, which the header
            // check sets.
            validateRequestDetailsSection();

            return res;
        } catch (Exception e) {
            // Any failure, whether from parsing, hooks or catalog lookups, reaches the caller
            // wrapped in a CihRunTimeException.
            throw new CihRunTimeException(e);
        }
    }

    @Override
    protected Object outputMapping()
            throws CihBaseException {
        try {
            this.validateAndReadMassRequestFileOutput = new ValidateAndReadMassRequestFileOutput();
            // Built in both branches, but only the valid branch puts it in the output.
            OrderActionTypeRVT oaType = new OrderActionTypeRVT(
                    this.actionTypeAsString);
            // Properties are prepared only for a file that has passed so far; for an invalid file
            // no creator or creation date is read.
            FileProperties fileProperties = this.isFileValid ? this.prepareSelectedFileDetails() : null;
            if (this.isFileValid) {
                this.validateAndReadMassRequestFileOutput.setNumberOfRecordsX1(this.noOfPopulationRecords);
                this.validateAndReadMassRequestFileOutput.setIsFileValidX1(this.isFileValid);
                this.validateAndReadMassRequestFileOutput.setMassActionTypeX1(oaType);
                // Headers contribute only their first value here; PopulationType is the exception
                // and is passed whole as a comma-joined string.
                this.validateAndReadMassRequestFileOutput.setOrderDescriptionX1(this.headerDetails.get("RequestDescription").get(0));
                this.validateAndReadMassRequestFileOutput.setPopulationTypeX1(this.convertPopulationListToString(this.populationTypeList));
                // srd was moved to 23:59:59 of its day in validateHeaderSection, so these
                // milliseconds point at the end of the requested day.
                this.validateAndReadMassRequestFileOutput.setServiceRequiredDateX1(this.srd.getTime());
                // The file properties are read before the isFileValid check, so a creation date
                // that cannot be parsed leads to the invalid branch and its message is output.
                this.validateAndReadMassRequestFileOutput.setValidatedFilePropertiesX1(fileProperties);
            } else {
                this.validateAndReadMassRequestFileOutput.setIsFileValidX1(this.isFileValid);
                // Every message gathered during the run goes out together, under an error status.
                this.validateAndReadMassRequestFileOutput.setValidationErrorMessagesX1(this.prepareValidationErrorFeedback());
            }
            return this.validateAndReadMassRequestFileOutput;
        } catch (Exception e) {
            throw new CihRunTimeException(e);
        }
    }

    /**
     * prepares string map(key->value pair where key is first element in the
     * list and value is the rest of the elements) map from the RequestFileParser.
     */
    protected void prepareSectionFromMassRequest(Map<Integer, List<String>> records,
                                                 Map<String, List<String>> section) {
        // Each record must hold at least its key; a record with only a key maps to an empty list,
        // which the mandatory checks count as empty. Example: record [PopulationType, A, B]
        // becomes PopulationType -> [A, B]. When two records share a key, the one iterated later
        // replaces the earlier.
        for (Map.Entry<Integer, List<String>> entry : records.entrySet()) {
            List<String> record = entry.getValue();
            List<String> newList = new ArrayList<String>();
            String key = record.get(0);
            Iterator itr = record.iterator();
            // The key column is dropped so the stored list holds values only.
            itr.next(); // skip key
            while (itr.hasNext()) {
                String temp = (String)itr.next();
                newList.add(temp);
            }
            section.put(key, newList);
        }
    }

    /**
     * validates that all mandatory fields exists and verify their validatity
     * (ActionType ,PopulationType , etc')
     */
    protected void validateHeaderSection()
            throws Exception {
        // Check missing fields
        List<String> mandatoryHeaderFields = MassRequestHooks.getInstance()
                .prepareMandatoryHeaderFieldsSet();
        // The hook decides which header keys are mandatory; a key counts as missing when it is
        // absent or when its record had no values.
        List attributes = this.returnMissingOrEmptyFieldsInMap(this.headerDetails,
                mandatoryHeaderFields);
        if (!attributes.isEmpty()) {
            IlMessage msg = new IlMessage(
                    MsgImpl.MandatoryHeaderFieldMissingOrEmpty,
                    attributes.toString());
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
        }
        // Check request action type validtity
        List<String> validRequestActionTypes = MassRequestHooks.getInstance()
                .getValidMassRequestActionSet();
        // Validation carries on after the missing-fields check so that every message is collected.
        // A missing RequestActionType is already reported above and leaves actionTypeAsString null.
        List<String> actionTypeValues = this.headerDetails.get("RequestActionType");
        // Only the first value is checked against the allowed action names.
        this.actionTypeAsString = (actionTypeValues == null || actionTypeValues.isEmpty()) ? null : actionTypeValues.get(0);
        if (this.actionTypeAsString != null && !validRequestActionTypes.contains(this.actionTypeAsString)) {
            IlMessage msg = new IlMessage(
                    MsgImpl.InvalidActionTypeRequested,
                    this.actionTypeAsString);
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
        }
        // Check populatiotypes validtity
        List<String> validPopulationTypes = MassRequestHooks.getInstance()
                .getValidPopulationTypeSet();
        this.populationTypeList = this.headerDetails.get("PopulationType");
        // Every listed population type must be allowed; one unknown entry fails the file, and the
        // whole list is quoted in the message. A missing PopulationType skips this check.
        if (this.populationTypeList != null && !validPopulationTypes.containsAll(this.populationTypeList)) {
            IlMessage msg = new IlMessage(
                    MsgImpl.InvalidPopulationType,
                    this.populationTypeList.toString());
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
        }

        // check SRD validity
        List srdate = this.headerDetails.get("ServiceRequiredDate");
        // SHORT with Locale.US parses the short US month/day/year form; DateFormat parsing is
        // lenient by default, so out-of-range parts roll over instead of failing.
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        Timestamp timestamp = null;
        try {
            if (srdate != null && !srdate.isEmpty()) {
                timestamp = new Timestamp(df.parse((String)srdate.get(0)).getTime());
            }
        } catch (ParseException e) {
            IlMessage msg = new IlMessage(
                    MsgImpl.InvalidSRDRequested);
            updateValidationErrorMessageList(msg);
            timestamp = null;
        }
        // A missing date marks the file invalid without adding a message here, while a date that
        // fails to parse has already added InvalidSRDRequested.
        if (timestamp == null) {
            this.isFileValid = false;
        } else {
            this.srd = timestamp;
            OmsTimeManagerCls timeManager = new OmsTimeManagerCls();
            // srdDate is the same object as srd, not a copy, so the time set below is also what
            // srd keeps and outputMapping returns.
            Date srdDate = this.srd;
            // adds up 23:59 to the date so it will be after the current date
            // i.e: if current date is 01/01/1900 00:00 and srd is 01/01/1990
			/*
			 *  00:00 the compare can pass as true because currentTime 
			 *  is more specific than srdDate. By making the hours at the 
			 *  end of the day we are making sure that as long the srd 
			 *  does no cross 00:00 current date it will hold.
			 */
            srdDate.setHours(23);
            srdDate.setMinutes(59);
            srdDate.setSeconds(59);
            // if SRD is not after the current date or it can not be served then
            // fail validation
            if (srdDate.before(timeManager.getCurrentDate())
                    || !isSRDServiceble()) {
                // The same InvalidSRDRequested message covers a past date and an unservable one.
                // Example: at noon on some day, an SRD of that same day becomes 23:59:59 and
                // passes, while an SRD of the previous day fails.
                IlMessage msg = new IlMessage(
                        MsgImpl.InvalidSRDRequested);
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
            }
        }
    }

    /**
     * Overridable hook; returning false fails the SRD check with InvalidSRDRequested even for a
     * future date.
     */
    protected boolean isSRDServiceble() {
        // always servable
        return true;
    }

    /**
     * check that all attributes in fields exists inside map elements
     */
    protected List returnMissingOrEmptyFieldsInMap(Map<String, List<String>> m,
                                                   List<String> fields) {
        // Returns the mandatory keys that are absent or have no values, in the order given by
        // fields. Example: fields [A, B, C] against {A: [x], B: []} returns [B, C]. A missing key
        // listed twice in fields is returned twice.
        List<String> atrsList = new ArrayList<String>();
        Iterator itr = fields.iterator();
        while (itr.hasNext()) {
            String key = (String)itr.next();
            List tmpList = m.get(key);
            if ((tmpList != null) && (!tmpList.isEmpty())) {
                continue;
            } else {
                atrsList.add(key);
            }
        }
        return atrsList;
    }

    protected void validateRequestDetailsSection() {
        // The action type is resolved from the header text in the session's locale.
        // A missing or unknown action type leaves this value null.
        this.requestedActionType = this.actionTypeAsString == null ? null : (ActionType)ActionTypeTP.def.findByDecode(
                mellano.oms.infra.IlSession.getSession().getLocale(),
                this.actionTypeAsString);
        // The mandatory details depend on the resolved action type, which is null when the header
        // gave no name or an unknown one; the hook receives it as it is.
        List<String> mandatoryDetails = MassRequestHooks.getInstance()
                .prepareMandatoryRequestDetailsFieldsByActionType(this.requestedActionType);
        List faultyAttributes = this.returnMissingOrEmptyFieldsInMap(
                this.requestDetails, mandatoryDetails);
        if (!faultyAttributes.isEmpty()) {
            IlMessage msg = new IlMessage(
                    MsgImpl.MandatoryRequestDetailsFieldMissingOrEmpty,
                    faultyAttributes.toString());
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
        }
        // Runs even when mandatory details are missing, so type-specific messages are added to the
        // missing-field message.
        this.validateDetailsDataByActionType(this.requestedActionType);
    }

    /**
     * specific validation by type parsed from RequestDetails section
     */
    protected void validateDetailsDataByActionType(ActionType type) {
        // A null or unlisted type matches none of these branches and gets only the product-offer
        // check.
        if (ActionTypeTP.PR.equals(type)) {
            this.validateDetailsForProvideAction();
        }
        if (ActionTypeTP.CH.equals(type)) {
            this.validateDetailsForChangeAction();
        }
        if (ActionTypeTP.SU.equals(type)) {
            this.validateDetailsForSuspendAction();
        }
        if (ActionTypeTP.RS.equals(type)) {
            this.validateDetailsForResumeAction();
        }
        if (ActionTypeTP.CE.equals(type)) {
            this.validateDetailsForCeaseAction();
        }

        // Runs for every action type, null included; it does nothing unless both offer and product
        // IDs are present.
        validateProductAndOffer();
    }

    protected void validateDetailsForCeaseAction() {
        // Cease, resume and suspend differ only in which action type's reason list is searched.
        this.validateReasonCode(ActionTypeTP.CE);
    }

    protected void validateDetailsForResumeAction() {
        this.validateReasonCode(ActionTypeTP.RS);
    }

    protected void validateDetailsForSuspendAction() {
        this.validateReasonCode(ActionTypeTP.SU);
    }

    protected void validateCatalogOfferId() {
        List catalogOfferId = this.requestDetails.get("CatalogOfferId");
        // A missing CatalogOfferId is reported by the mandatory-details check and skipped here.
        if (catalogOfferId == null) {
            return;
        }
        // Every offer ID is checked, not just the first, and each one that is not a product offer
        // in the catalog adds its own message with that ID.
        Iterator itr = catalogOfferId.iterator();
        while (itr.hasNext()) {
            String cid = (String)itr.next();
            PcCatalogItem item = PcCatalogItem.getCatalogItemByKey(cid);
            if (!(item instanceof ProductOfferDefinition)) {
                IlMessage msg = new IlMessage(
                        1000099, cid);
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
            }

        }
    }

    protected void validateDetailsForChangeAction() {
        // A missing CatalogProductId is reported by the mandatory-details check and skipped here.
        List productId = this.requestDetails.get("CatalogProductId");
        if (productId == null) {
            return;
        }
        // Each product ID must resolve to a product definition; an ID with no catalog item fails
        // too, since instanceof is false for null.
        Iterator itr = productId.iterator();
        while (itr.hasNext()) {
            String cid = (String)itr.next();
            PcCatalogItem item = PcCatalogItem.getCatalogItemByKey(cid);
            if (!(item instanceof PcProductDefinition)) {
                IlMessage msg = new IlMessage(
                        1000100, cid);
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
            }

        }
    }

    protected void validateProductAndOffer() {
        List offersId = this.requestDetails.get("CatalogOfferId");
        List productsId = this.requestDetails.get("CatalogProductId");

        // Only files that name both an offer and a product get the containment check.
        if (offersId != null && !offersId.isEmpty() && productsId != null &&
                !productsId.isEmpty()) {
            PcCatalogItem productItem = null;
            // Only the first product ID is used; if it is not a product definition, the check
            // stops after one message without reaching the offer.
            Iterator itr = productsId.iterator();
            while (itr.hasNext()) {
                String cid = (String)itr.next();
                PcCatalogItem item = PcCatalogItem.getCatalogItemByKey(cid);
                if (!(item instanceof PcProductDefinition)) {
                    IlMessage msg = new IlMessage(
                            1000100,
                            cid);
                    updateValidationErrorMessageList(msg);
                    this.isFileValid = false;
                    return;
                }
                // we process only first one
                productItem = item;
                break;
            }

            PcCatalogItem offerItem = null;
            // Likewise only the first offer ID is used, and a bad one ends the check.
            Iterator itr1 = offersId.iterator();
            while (itr1.hasNext()) {
                String cid = (String)itr1.next();
                PcCatalogItem item = PcCatalogItem.getCatalogItemByKey(cid);
                if (!(item instanceof ProductOfferDefinition)) {
                    IlMessage msg = new IlMessage(
                            1000099,
                            cid);
                    updateValidationErrorMessageList(msg);
                    this.isFileValid = false;
                    return;
                }
                // we process only first one
                offerItem = item;
                break;
            }

            // check that a product is included in the offer
            boolean productFound = false;
            // Walks the offer's sub-relations and matches a child product definition by catalog
            // ID; children of other kinds are ignored. Example: offer children P1 and P2 with
            // product ID P2 set productFound.
            if (null != offerItem) {
                ListSet subRelations = ((ProductOfferDefinition)offerItem).getSubRelations();
                Iterator iter = subRelations.iterator();
                while (iter.hasNext()) {
                    Relation subRelation = (Relation)iter.next();
                    PcCatalogItem productDef = subRelation.getCHILDVal();
                    String productCID = productDef.getCIdVal();

                    if (productDef instanceof PcProductDefinition) {
                        if (productCID.equals(productItem.getCIdVal())) {
                            productFound = true;
                        }
                    }
                }
            }

            if (!productFound) {
                // Uses the same message ID as a bad product, here with three parameters: the
                // product ID, the offer ID and the offer version.
                IlMessage msg = new IlMessage(
                        1000100,
                        productItem.getCIdVal(), offerItem.getCIdVal(),
                        Integer.toString(offerItem.getVersionIdVal()));
                updateValidationErrorMessageList(msg);
                this.isFileValid = false;
            }
        }
    }

    protected void validateDetailsForProvideAction() {
        // For provide, all offer IDs are checked here, while validateProductAndOffer still looks
        // only at the first one.
        this.validateCatalogOfferId();
    }

    // validates reason code existence according to Ce/Rs/Su
    protected void validateReasonCode(ActionType type) {
        List<String> reasonCode = this.requestDetails.get("ReasonCode");
        boolean isCodeValid = false;
        // A missing or empty ReasonCode is not reported here. Only the first value is checked, by
        // exact match against the reason codes defined for the given action type.
        if (reasonCode == null || reasonCode.isEmpty() || reasonCode.get(0) == null) {
            return;
        }
        String code = reasonCode.get(0);
        List oareason = OmorderActionReason.getReasons(type);
        Iterator itr = oareason.iterator();
        while (itr.hasNext()) {
            OmorderActionReason tempObj = (OmorderActionReason)itr.next();
            if (tempObj.getOrderActionReason().equals(code)) {
                isCodeValid = true;
                break;
            }
        }
        if (!isCodeValid) {
            IlMessage msg = new IlMessage(
                    MsgImpl.InvalidReasonCodeSpecified, code);
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
        }
    }

    /*-------------------------------------------- error messages management -------------------------------------------- */
    protected void updateValidationErrorMessageList(IlMessage validationErrorMessage) {
        Message tmpMsg = new Message();
        List<String> paramList = validationErrorMessage.getMsgParam();
        // Copies the message ID, text and severity into the service's Message type as strings.
        tmpMsg.setMessageID(String.valueOf(validationErrorMessage.getMsgId()));
        tmpMsg.setMessageText(validationErrorMessage.getMsgText());
        tmpMsg.setMessageSeverity(new MessageSeverityRVT(validationErrorMessage.getErrorSeverity().toString()));
        // Parameters are set only when the message has any; otherwise the Message keeps none.
        if (!paramList.isEmpty()) {
            String[] param = new String[paramList.size()];
            paramList.toArray(param);
            tmpMsg.setMessageParameters(prepareMessageParam(param));
        }
        this.validationErrorMsgsList.add(tmpMsg);

    }

    protected ValidationFeedback prepareValidationErrorFeedback() {
        ValidationFeedback feedback = new ValidationFeedback();
        Message[] messageArray = new Message[this.validationErrorMsgsList.size()];
        this.validationErrorMsgsList.toArray(messageArray);
        feedback.setMessages(messageArray);
        // The status is always the error code, whatever severity each message carries, since this
        // feedback is built only for an invalid file.
        feedback.setStatus(new MessageSeverityRVT(mellano.oms.infra.ErrorCode.errorCN.toString()));
        return feedback;
    }

    protected MessageParameter[] prepareMessageParam(String[] param) {
        // One parameter per string, in the same order, each holding the string value.
        MessageParameter[] parameter = new MessageParameter[param.length];
        for (int i = 0; i < param.length; i++) {
            parameter[i] = new MessageParameter();
            parameter[i].setStringValue(param[i]);
        }
        return parameter;
    }

    /**
     * fills FileProperties object
     */
    protected FileProperties prepareSelectedFileDetails()
            throws Exception {
        FileProperties selectedFile = new FileProperties();
        selectedFile.setFileNameX1(this.fileName);
        // Creator and creation date are read as the first value of their header records.
        selectedFile.setRequestCreatorX1(this.headerDetails.get("RequestCreator").get(0));
        String reqCreationDate = this.headerDetails.get("RequestCreationDate").get(0);
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        Timestamp timestamp = null;
        try {
            // Parsed with the same short US format as the service required date.
            timestamp = new Timestamp(df.parse(reqCreationDate).getTime());
        } catch (ParseException e) {
            IlMessage msg = new IlMessage(
                    MsgImpl.InvalidMassRequestField,
                    "RequestCreationDate");
            // The message names the field RequestCreationDate, and the properties are still
            // returned, with a null date.
            updateValidationErrorMessageList(msg);
            this.isFileValid = false;
            timestamp = null;
        }

        selectedFile.setRequestCreationDateX1(timestamp);
        return selectedFile;
    }

    protected String convertPopulationListToString(List<String> iList) {
        StringBuilder sBuilder = new StringBuilder();
        if (iList != null) {
            for (String str : iList) {
                sBuilder.append(str).append(",");
            }
        }
        // Joins the values with commas and cuts the last one. Example: [A, B] builds "A,B," and
        // returns "A,B".
        return sBuilder.substring(0,
                (sBuilder.length() - 1)); // remove last comma
    }
}
