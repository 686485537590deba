/*
 * Wraps the external csGtBtCvmESub operation. createAndInit builds an instance through the factory
 * and installs new empty operation inputs on the base class. The class also holds a common
 * request, a mandatory block, an array of requests and an array of responses, all filled and read
 * through accessors. The request array must be set as a whole before single entries can be read or
 * written by index.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs;
import com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults;
import com.prilano.www.eif.services.schemas.eSubMandatory;
import com.prilano.www.eif.services.schemas.eSubRequestType;
import com.prilano.www.eif.services.schemas.eSubResponseType;

import java.util.Arrays;

public class CsGtBtCvmESubConsumer
        extends ExtOperationBase<csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs, csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults> {

    public static final String operationName = "com.prilano.www.eif.services.csGtBtCvmESubServiceInterface.csGtBtCvmESub";

    private eSubRequestType commonParam;//1st input parameters 
    private eSubMandatory eSubMandatory;
    /**
     * This array is null until the array setter runs. The indexed setter and getter need it to
     * exist and need the index within its length, or they throw.
     */
    private eSubRequestType[] ESubRequest;
    private eSubResponseType[] output;

    /**
     * Create instance and initialize CsGtBtCvmESubConsumer class.
     * 
     * @return CsGtBtCvmESubConsumer
     */
    public static CsGtBtCvmESubConsumer createAndInit() {

        CsGtBtCvmESubConsumer getCvmESub = (CsGtBtCvmESubConsumer) Factory.CreateAnon(CsGtBtCvmESubConsumer.class);

        getCvmESub.setInput();

        return getCvmESub;
    }

    /**
     * @return String
     */
    protected String getOperationName() {
        return operationName;
    }

    /**
     * Set input parameters
     */

    protected void setInput() {
        csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs csGtBtCvmESubService = getOperationInputs();
        setOperationInputs(csGtBtCvmESubService);
    }

    /**
     * Get inputs.
     * 
     * @return csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs - inputs
     */
    @SuppressWarnings("unchecked")
    @Override
    protected csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs getOperationInputs() {
        // A new empty inputs object is built on every call, so setInput always installs fresh
        // inputs.
        csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs getCvmESubInputs = new csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs();
        return getCvmESubInputs;
    }

    /**
     * @return the commonInOutParameters
     */
    public eSubRequestType getCommonInOutParameters() {
        return commonParam;
    }

    /**
     * @param inputCommonParam the commonInOutParameters to set
     */
    public void setCommonInOutParameters(eSubRequestType inputCommonParam) {
        this.commonParam = inputCommonParam;
    }

    /**
     * @return the ESubMandatorys
     */
    public eSubMandatory getESubMandatorys() {
        return eSubMandatory;
    }

    /**
     * @param inputESubMandatory the ESubMandatorys to set
     */
    public void seteSubMandatory(eSubMandatory inputESubMandatory) {
        this.eSubMandatory = inputESubMandatory;
    }

    /**
     * @param inputESubRequest
     * @param index
     */
    public void setCVMESubRequestType(eSubRequestType inputESubRequest, int index) {
        // This writes into the existing array without resizing it. A two-element array accepts
        // only index 0 or 1, and a null array passed earlier leaves a zero-length array where
        // every index throws.
        this.ESubRequest[index] = inputESubRequest;
    }

    /**
     * @param inputESubRequest array of eSubRequestType
     */
    public void setCVMESubRequestType(eSubRequestType[] inputESubRequest) {
        // Null becomes an empty array. Otherwise a shallow copy is kept, so later changes to the
        // caller's array do not reach this field, though the elements are shared.
        if (inputESubRequest == null) {
            this.ESubRequest = new eSubRequestType[0];
        }
        else {
            this.ESubRequest = Arrays.copyOf(inputESubRequest, inputESubRequest.length);
        }
    }

    /**
     * @return the request at the given index
     */
    public eSubRequestType getCVMESubRequestType(int index) {
        return this.ESubRequest[index];
    }

    /**
     * @return ESubRequest
     */
    public eSubRequestType[] getCVMESubRequestType() {
        // The internal array itself is returned, so a caller writing into it changes this
        // consumer's requests.
        return this.ESubRequest;
    }

    /**
     * @return the output
     */
    public eSubResponseType[] getOutput() {
        return output;
    }

    /**
     * @param output
     */
    public void setOutput(eSubResponseType[] output) {
        // Responses follow the same rule as the requests: null becomes an empty array, and
        // anything else is shallow-copied.
        if (output == null) {
            this.output = new eSubResponseType[0];
        }
        else {
            this.output = Arrays.copyOf(output, output.length);
        }
    }

}
