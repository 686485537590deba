/*
 * Asks the NRIS interface for the delivery options available at a shipping address and returns
 * their descriptions and types in the session's language. inputMapping copies the address id and
 * date from the input. executeImpl builds the request through handleInput, makes the call and lets
 * handleOutput fill shippingOptionsOutput, which outputMapping returns. A missing input or address
 * id skips the call and reports success with no output built, and any exception during the call or
 * mapping becomes message 3009 on the session stack and errorCN.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.aif.consumer.GetShippingOptionRequest;
import mellano.oms.cust.aif.consumer.GetShippingOptionResponse;
import mellano.oms.cust.cih.mapping.CihOmsIntermediateFilterImpl;
import mellano.oms.cust.infra.domains.LanguageTPImpl;
import mellano.oms.cust.osmediation.NRISInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.LanguageTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetShippingOptionsInput;
import com.mellano.cih.services.orderingactivities.lib.GetShippingOptionsOutput;

import java.util.Date;

/**
 * GetShippingOptionsService.
 * 
 */
public class GetShippingOptionsService extends CihStatelessServiceBase {

    /** The GetShippingOptions Input Object. */
    protected GetShippingOptionsInput shippingOptionsInput;

    /** The GetShippingOptions Output Object. */
    protected GetShippingOptionsOutput shippingOptionsOutput;

    /** The String type attribute set as null. */
    protected String address_id = null;

    /** The Date type attribute set as null. */
    protected Date due_date = null;

    /** The String array type attribute set as null. */
    protected String[] shippingOptions = null;

    private static final Log log = LogManagerFactory.get().find(GetShippingOptionsService.class);

    /**
     * This method maps the input values.
     * 
     * @throws CihBaseException
     *             the cih base exception
     */
    protected void inputMapping() throws CihBaseException {

        // A null input leaves address_id null, which makes executeImpl return success without
        // calling out.
        if (shippingOptionsInput != null) {
            address_id = shippingOptionsInput.getShippingAddressIDX9();
            due_date = shippingOptionsInput.getShippingDateX9();
            log.debug("GetShippingOptionsService:inputMapping:shippingOptionsInput.getShippingAddressIDX9() "
                    + shippingOptionsInput.getShippingAddressIDX9());
            log.debug("GetShippingOptionsService:inputMapping:shippingOptionsInput.getShippingDateX9() "
                    + shippingOptionsInput.getShippingDateX9());
        }

    }

    /**
     * This method is used for GetShippingOptions service call to third party system.
     * 
     * @return the error code
     * @throws CihBaseException
     *             the cih base exception
     */
    protected ErrorCode executeImpl() throws CihBaseException {
        log.debug("GetShippingOptionsService:executeImpl:Start");
        // With no address, the output stays whatever the setter left, which is null on a fresh
        // instance.
        if (address_id == null) {
            log.debug("GetShippingOptionsService:executeImpl:address_id is null");
            return ErrorCode.successCN;
        }

        try {

            log.debug("GetShippingOptionsService:executeImpl:address_id " + address_id);

            log.debug("GetShippingOptionsService:ShipmentPreferences not found doing a call to EIF");
            GetShippingOptionRequest request = new GetShippingOptionRequest();

            handleInput(request);

            ObjectHolder out = new ObjectHolder();

            // The result is taken only from the holder. A null value there makes handleOutput
            // throw, and the catch below turns that into message 3009 and errorCN.
            NRISInterface.getNRISInterface().getShippingOption(request, out);

            handleOutput(out);
        } catch (Exception e) {
            // Every exception type is caught here, including runtime ones from the casts in
            // handleOutput, and it is wrapped in message 3009 with the exception attached.
            final IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        return ErrorCode.successCN;
    }

    /**
     * This method is used to initialize the request object with predefined Strings.
     * 
     * @param request
     *            the request
     */
    private void handleInput(GetShippingOptionRequest request) {
        // Only Address1 carries data, the address id; the other address fields are sent as empty
        // strings, and the channel and franchise are fixed values.
        request.setAddress1(address_id);
        request.setAddress2("");
        request.setChannelID("1");
        request.setCity("");
        request.setCountry("");
        request.setFranchiseCode("F");
        request.setIsPOBox("");
        request.setPostalCode("");
        request.setProvince("");
        log.debug("GetShippingOptionsService:handleInput:address_id " + address_id);
    }

    /**
     * This method maps the shipping options response into the service output.
     * 
     * @param out
     *            the out
     */
    private void handleOutput(ObjectHolder out) {
        log.debug("GetShippingOptionsService:handleOutput");
        GetShippingOptionResponse response = (GetShippingOptionResponse) out.getValue();
        GetShippingOptionResponse.DeliveryOption[] deliveryOptions = response.getDeliveryOptions();
        // The four parallel arrays share one index, so entry i of each describes
        // deliveryOptions[i]; an empty option list yields empty arrays.
        String[] shippingPreferencesEN = new String[deliveryOptions.length];
        String[] shippingPreferencesFR = new String[deliveryOptions.length];
        String[] shippingTypeEN = new String[deliveryOptions.length];
        String[] shippingTypeFR = new String[deliveryOptions.length];

        log.debug("Display the Valid Values:");
        for (int i = 0; i < deliveryOptions.length; i++) {
            shippingPreferencesEN[i] = deliveryOptions[i].getDeliveryDescE();
            shippingPreferencesFR[i] = deliveryOptions[i].getDeliveryDescF();
            shippingTypeEN[i] = deliveryOptions[i].getDeliveryTypeE();
            shippingTypeFR[i] = deliveryOptions[i].getDeliveryTypeF();

            log.debug("shippingPreferencesEN[]" + shippingPreferencesEN[i]);

            log.debug("shippingTypeEN[]" + shippingTypeEN[i]);
        }
        log.debug("");

        // The session locale's language is upper-cased before it is looked up as a LanguageTP
        // code, so en becomes EN.
        LanguageTP.Language language = (LanguageTP.Language) (Object) LanguageTPImpl.findByCode(LanguageTP.Language.class,
                IlSession.getCurrentSession().getLocale().getLanguage().toUpperCase());

        shippingOptionsOutput = new GetShippingOptionsOutput();

        // Pick the option and type texts in the session's language
        if (language == LanguageTPImpl.EN) {
            // Only English selects the E texts; any other language, or a code with no match,
            // selects the F texts.
            shippingOptionsOutput.setShippingOptionsX9(CihOmsIntermediateFilterImpl
                    .stringArrayToValidValueArray(shippingPreferencesEN));
            shippingOptionsOutput.setShippingTypeX9(CihOmsIntermediateFilterImpl
                    .stringArrayToValidValueArray(shippingTypeEN));

        } else {
            shippingOptionsOutput.setShippingOptionsX9(CihOmsIntermediateFilterImpl
                    .stringArrayToValidValueArray(shippingPreferencesFR));
            shippingOptionsOutput.setShippingTypeX9(CihOmsIntermediateFilterImpl
                    .stringArrayToValidValueArray(shippingTypeFR));
        }
    }

    /**
     * Output mapping method is used to generate the output of the service.
     * 
     * @return the object
     * @throws CihBaseException
     *             the cih base exception
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        return shippingOptionsOutput;
    }

    // Getter/Setter method created for classmember variables
    public GetShippingOptionsInput getGetShippingOptionsInput() {
        return shippingOptionsInput;
    }

    /**
     * Must be called before inputMapping, since that method is the only place the input is read.
     */
    public void setGetShippingOptionsInput(GetShippingOptionsInput shippingOptionsInput) {
        this.shippingOptionsInput = shippingOptionsInput;
    }

    public GetShippingOptionsOutput getGetShippingOptionsOutput() {
        return shippingOptionsOutput;
    }

    public void setGetShippingOptionsOutput(GetShippingOptionsOutput shippingOptionsOutput) {
        this.shippingOptionsOutput = shippingOptionsOutput;
    }
}
