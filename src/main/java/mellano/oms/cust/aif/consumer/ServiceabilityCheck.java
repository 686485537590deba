package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.serviceability.ServiceabilityCheckData;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.serviceabilitydomain.IServiceabilityServicesCheckServiceabilityInputs;
import com.mellano.services.cust.serviceabilitydomain.IServiceabilityServicesCheckServiceabilityResults;

/**
 * Holds the lookup keys and the result of a serviceability check. The keys and result are only
 * stored. Nothing in this class copies them into the operation inputs.
 */
public class ServiceabilityCheck extends ExtOperationBase<IServiceabilityServicesCheckServiceabilityInputs, IServiceabilityServicesCheckServiceabilityResults> {
    private String samKey;
    private ServiceabilityCheckData serviceabilityResult;
    private String auid;
    private String hhid;

    /**
     * Calls setInput so one inputs instance is registered before the consumer is used.
     */
    public static ServiceabilityCheck createAndInit() {
        ServiceabilityCheck serviceabilityCheckConsumer = (ServiceabilityCheck) Factory.CreateAnon(ServiceabilityCheck.class);
        serviceabilityCheckConsumer.setInput();
        return serviceabilityCheckConsumer;
    }

    protected String getOperationName() {
        return ServiceabilityCheck.operationName;
    }

    /**
     * getOperationInputs builds a new object on every call. Only the instance registered here is
     * used afterwards, so later calls to getOperationInputs do not return it.
     */
    protected void setInput() {
        IServiceabilityServicesCheckServiceabilityInputs iServInputs = getOperationInputs();
        setOperationInputs(iServInputs);
    }

    @Override
    protected IServiceabilityServicesCheckServiceabilityInputs getOperationInputs() {
        IServiceabilityServicesCheckServiceabilityInputs serviceabilityCheckInputs = new IServiceabilityServicesCheckServiceabilityInputs();
        return serviceabilityCheckInputs;
    }

    /**
     * This method sets auid for service ability check.
     * 
     * @param auid
     *            the auid to set
     */
    public void setAUID(String auid) {
        this.auid = auid;
    }

    /**
     * This method returns auid of service ability.
     * 
     * @return String
     */
    public String getAUID() {
        return this.auid;
    }

    /**
     * This method sets hhid for service ability check.
     * 
     * @param hhid
     *            the hhid to set
     */
    public void setHHID(String hhid) {
        this.hhid = hhid;
    }

    /**
     * This method returns hhid of service ability.
     * 
     * @return String
     */
    public String getHHID() {
        return this.hhid;
    }

    /**
     * This method sets samkey for service ability check.
     * 
     * @param key
     *            the samKey to set
     */
    public void setSamKey(String key) {
        samKey = key;
    }

    /**
     * This method returns samkey.
     * 
     * @return String
     */
    public String getSamKey() {
        return samKey;
    }

    /**
     * This method sets Serviceability Check result
     * 
     * @param serviceabilityResult
     *            the result to set
     */
    public void setServiceabilityCheckResult(ServiceabilityCheckData serviceabilityResult) {
        this.serviceabilityResult = serviceabilityResult;
    }

    /**
     * This method returns Serviceability Check result
     * 
     * @return ServiceabilityCheckData
     */
    public ServiceabilityCheckData getServiceabilityCheckResult() {
        return this.serviceabilityResult;
    }

   
    public final static String operationName = "com.mellano.services.cust.serviceabilitydomain.IServiceabilityServices.checkServiceability";

}
