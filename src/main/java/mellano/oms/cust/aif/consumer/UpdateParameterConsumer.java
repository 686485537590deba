package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.services.cust.CMServicesDomain.SubscriberServicesUpdateParameterInputs;

import java.util.Arrays;

public class UpdateParameterConsumer extends ExtOperationBase<SubscriberServicesUpdateParameterInputs, OperationResults> {

    /**
     * This method gets the WAIV_INDICATOR value.
     * 
     * @return byte value of WAIV_INDICATOR.
     */
    public byte getWaiveInd() {
        return WAIV_INDICATOR;
    }

    /**
     * This method sets the WAIV_INDICATOR value.
     * 
     * @param waiveInd
     *            byte value to set WAIV_INDICATOR.
     */
    public void setWaiveInd(byte waiveInd) {
        WAIV_INDICATOR = waiveInd;
    }

    /**
     * Zero until it is set. Nothing here rejects zero or negative ids.
     */
    private int subscriberID;
    private String parameterName;
    private String[] parameterValues;
    /**
     * Defaults to the byte value of 'N', so a consumer whose setter is never called sends that
     * value.
     */
    private byte WAIV_INDICATOR = 'N';

    /**
     * This method returns subscriber ID.
     * 
     * @return INT subscriber ID
     */
    public int getSubscriberID() {

        return subscriberID;
    }

    /**
     * This method sets the subscriber ID
     * 
     * @param subscriberID
     *            INT value of subscriber ID
     */

    public void setSubscriberID(int subscriberID) {
        this.subscriberID = subscriberID;

    }

    /**
     * This method gets Parameter Name
     * 
     * @return Parameter Name
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * This method sets ParameterName
     * 
     * @param parameterName
     *            string value of ParameterName
     */

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;

    }

    /**
     * This method gets parameter values.
     * 
     * @return String[] array of parameter values
     */
    public String[] getParameterValues() {
        return parameterValues;
    }

    /**
     * This method sets Parameter Values
     * 
     * @param parameterValues
     *            array of parameter values, copied; null is stored as an empty array
     */
    public void setParameterValues(String[] parameterValues) {
        if (parameterValues == null)
            this.parameterValues = new String[0];
        else
            this.parameterValues = Arrays.copyOf(parameterValues, parameterValues.length);
    }

    /**
     * Unlike the other consumers, this name is private, so only getOperationName exposes it.
     */
    private static final String operationName = "com.mellano.services.cust.CMServicesDomain.SubscriberServices.updateParameter";

    /**
     * Builds a new inputs object on every call. Only the instance registered in setInput is kept.
     */
    @Override
    protected SubscriberServicesUpdateParameterInputs getOperationInputs() {

        return new SubscriberServicesUpdateParameterInputs();

    }

    protected String getOperationName() {

        return UpdateParameterConsumer.operationName;
    }

    /**
     * Public, unlike the other consumers, and there is no createAndInit here. Callers must invoke
     * it themselves before the inputs are used.
     */
    public void setInput() {

        setOperationInputs(getOperationInputs());
    }

}
