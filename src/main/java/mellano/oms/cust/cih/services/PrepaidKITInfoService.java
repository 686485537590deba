/*
 * Looks up prepaid kit details by ICCID, IMEI or MSISDN and maps them into the service output.
 * inputMapping reads the number and type and validates them, throwing
 * MandatoryParameterMissingException on bad input. executeImpl picks a finder by type and stores
 * the result in prepaidKitInfo; any exception from the finder becomes message 3009 on the session
 * message stack and errorCN. outputMapping copies the kit fields when a kit was found and
 * otherwise sets only a fixed status text.
 */
package mellano.oms.cust.cih.services;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.MandatoryParameterMissingException;
import com.mellano.cih.services.prepaid.PrepaidKITInfoInput;
import com.mellano.cih.services.prepaid.PrepaidKITInfoOutput;

public class PrepaidKITInfoService extends CihStatelessServiceBase {
    private PrepaidKITInfoInput prepaidKITInfoInput;
    private PrepaidKITInfoOutput prepaidKITInfoOutput;

    /**
     * The number to search for; its meaning depends on type.
     */
    private String resource;
    /**
     * One of MSISDN, ICCID or IMEI in any letter case, once validateInput has passed.
     */
    private String type;

    private static final String INPUT_TYPE_X9 = "InputTypeX9";
    private static final String INPUT_NUMBER_X9 = "InputNumberX9";

    /**
     * Shared between executeImpl, which sets it, and outputMapping, which reads it; it stays null
     * when no kit is found.
     */
    public PrepaidKitInfo prepaidKitInfo;

    protected void inputMapping() throws CihBaseException {
        resource = prepaidKITInfoInput.getInputNumberX9();
        type = prepaidKITInfoInput.getInputTypeX9();

        // Validating here means executeImpl only runs with a non-empty resource and one of the
        // three accepted types.
        validateInput();
    }

    protected ErrorCode executeImpl() throws CihBaseException {
        try {
            // Matching ignores case, so "iccid" uses find; after validation the only remaining
            // type is MSISDN, which goes to findByMSISDN.
            if ("ICCID".equalsIgnoreCase(type)) {
                prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(resource);
            } else if ("IMEI".equalsIgnoreCase(type)) {
                prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.findByIMEI(resource);
            } else {
                prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.findByMSISDN(resource);
            }
        } catch (Exception ex) {
            // The exception is passed into the pushed message, and the service reports errorCN
            // rather than rethrowing it.
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    protected Object outputMapping() throws CihBaseException {
        prepaidKITInfoOutput = new PrepaidKITInfoOutput();

        // A null result, whether no match was found or an exception occurred, gives the fixed
        // status text instead of kit fields.
        if (prepaidKitInfo != null) {
            setOutputProperties();
        } else {
            prepaidKITInfoOutput.setStatusX9("Couldn't find any information about that resource");
        }

        return prepaidKITInfoOutput;
    }

    protected void setOutputProperties() {
        prepaidKITInfoOutput.setDealerIDX9(prepaidKitInfo.getDealerCode());
        prepaidKITInfoOutput.setICCIDX9(prepaidKitInfo.getICCID());
        prepaidKITInfoOutput.setIMEIX9(prepaidKitInfo.getIMEI());
        prepaidKITInfoOutput.setMSISDNX9(prepaidKitInfo.getMSISDN());
        prepaidKITInfoOutput.setOfferIDX9(prepaidKitInfo.getProductOfferingId());
        prepaidKITInfoOutput.setPreActivationDateX9(prepaidKitInfo.getPreActivationDate());
        prepaidKITInfoOutput.setSKUX9(prepaidKitInfo.getEquipmentSKU());
        // The status code is turned into display text for the current session locale.
        prepaidKITInfoOutput.setStatusX9(prepaidKitInfo.getStatus().getDecode(IlSession.getSession().getLocale()));
    }

    public PrepaidKITInfoInput getPrepaidKITInfoInput() {
        return prepaidKITInfoInput;
    }

    public void setPrepaidKITInfoInput(PrepaidKITInfoInput aPrepaidKITInfoInput) {
        prepaidKITInfoInput = aPrepaidKITInfoInput;
    }

    public PrepaidKITInfoOutput getPrepaidKITInfoOutput() {
        return prepaidKITInfoOutput;
    }

    public void setPrepaidKITInfoOutput(PrepaidKITInfoOutput aPrepaidKITInfoOutput) {
        prepaidKITInfoOutput = aPrepaidKITInfoOutput;
    }

    protected void validateInput() throws MandatoryParameterMissingException {
        // Checks run in order: missing type, unsupported type, then missing number; all three
        // throw MandatoryParameterMissingException with the text of the built message.
        if (Utils.isNullOrEmpty(type)) {
            IlMessage msg = new IlMessage(1000391, INPUT_TYPE_X9);
            throw new MandatoryParameterMissingException(msg.getMsgText());
        } else if (!("MSISDN".equalsIgnoreCase(type) || "ICCID".equalsIgnoreCase(type) || "IMEI".equalsIgnoreCase(type))) {
            IlMessage msg = new IlMessage(1000088, INPUT_TYPE_X9);
            throw new MandatoryParameterMissingException(msg.getMsgText());
        }

        if (Utils.isNullOrEmpty(resource)) {
            IlMessage msg = new IlMessage(1000391, INPUT_NUMBER_X9);
            throw new MandatoryParameterMissingException(msg.getMsgText());
        }
    }
}
