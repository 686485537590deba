package mellano.oms.phd.aif.consumer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.gpve.utils.datatypes.request.ChangeType;
import mellano.gpve.utils.datatypes.request.MessageType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertiesType;
import mellano.gpve.utils.datatypes.request.ModifiablePropertyType;
import mellano.gpve.utils.datatypes.request.ServiceType;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.builder.ActivationRequest;
import mellano.oms.phd.aamintegration.builder.RequestBuilder;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.builder.RequestBuilderFactory;
import mellano.oms.phd.aamintegration.utils.CancelRequestChecker;

import com.mellano.services.servicedomain.ProcessActivationOrderInputs;
import com.mellano.services.servicedomain.ProcessActivationOrderResults;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessActivationOrderConsumer extends
    ExtOperationBase<ProcessActivationOrderInputs, ProcessActivationOrderResults> {
  /**
   * The operation name constant. This value contains the fully qualified
   * name of the operation.
   */
  public static final String operationName = "com.mellano.services.servicedomain.ActivationRequest.processActivationOrder";
  /**
   * LOGGER
   */
  public static final Log log = LogManagerFactory.get().find(ProcessActivationOrderConsumer.class);
  
  private RequestBuilderContext requestBuilderContext;
  
  // This field stores the request message for outputMapping()
  private MessageType requestMessage;

  // This field stores the output that is built in outputMapping()
  private ProcessActivationOrderConsumerOutput consumerOutput;
  
  /**
   * Stays false unless super.invokeAifOperation() returns normally, so a thrown call leaves it
   * false. outputMapping() branches on it.
   */
  protected boolean wasRequestSent = false;
  

  /**
   * The context must be set before inputMapping() or invokeAifOperation(), because both read it
   * without a null check.
   */
  public static ProcessActivationOrderConsumer createAndInit(RequestBuilderContext requestBuilderContext) {
    ProcessActivationOrderConsumer consumer =
        (ProcessActivationOrderConsumer) Factory.CreateAnon(ProcessActivationOrderConsumer.class);
    consumer.setContext(requestBuilderContext);

    return consumer;
  }


  public ProcessActivationOrderConsumer() {

    // Both beans are created once here. Unlike the credit operations, getOperationInputs() returns
    // this same instance on every call.
    operationInputs = new ProcessActivationOrderInputs();
    operationResults = new ProcessActivationOrderResults();
  }
  
  protected void setContext(RequestBuilderContext requestBuilderContext){
      this.requestBuilderContext = requestBuilderContext;
  }

  /**
   * Gets the OperationInputs bean that was created in the constructor.
   *
   * @return The inputs bean that is passed to the operation.
   */
  @Override
  protected ProcessActivationOrderInputs getOperationInputs() {
    return (ProcessActivationOrderInputs) operationInputs;
  }

  /**
   * Retrieves the operation Name
   *
   * @return The fully qualified name of the operation that will be executed.
   */
  protected String getOperationName() {
    return operationName;
  }
  
  public ProcessActivationOrderConsumerOutput getConsumerOutput() {
    return consumerOutput;
  }

  // Builds the activation request and sets it to the operation inputs
  public void inputMapping() {
    log.info("ProcessActivationOrderConsumer.inputMapping : START");

    // Start mapping input data from context to consumer
    RequestBuilder requestBuilder =
        RequestBuilderFactory.getInstance().createRequestBuilder(requestBuilderContext);

    // The default request is built first, so the cease handling below can remove a service it
    // contains before the new AAMP service is appended.
    ActivationRequest request = new ActivationRequest(requestBuilder);
    request.buildRequest();

    // prepare additional communication parameteres that are not part of default request
    addAditionalComponents(request);

    // set request message to consumer inputs
    ((ProcessActivationOrderInputs) operationInputs).setMessageType(request.getRequest());

    // keep the final request instance for exporting to consumer output (see
    // outputMapping())
    this.requestMessage = request.getRequest();

    log.info("ProcessActivationOrderConsumer.inputMapping : END");
  }

  private void addAditionalComponents(ActivationRequest request) {
    addAAMPComponent(request);
  }

  private void addAAMPComponent(ActivationRequest request) {
    RuleAuxMethodsInterface provisioningComponent =
        ((RuleMethodsInterfaceImpl) requestBuilderContext.getMainItem())
            .getChildByServiceType("AAMP");
    // Check whether its BAFI product.
    if (((OmOrderActionImpl)requestBuilderContext.getOrderAction()).isBAFIProduct())
    {
    	// For BAFI products the AAMWL child replaces the AAMP lookup, so the earlier AAMP result
    	// is discarded.
    	provisioningComponent =
    			((RuleMethodsInterfaceImpl) requestBuilderContext.getMainItem())
                    .getChildByServiceType("AAMWL");    	
    }
    // Check whether OA is a cease order action.
    boolean isCeaseOA =
        OaNameGroup.getInstance()
            .isCeaseOA((ActionTypeTP.ActionType) ActionTypeTP.findByCode(ActionTypeTP.ActionType.class,
                requestBuilderContext.getOAType()));
    
    // A service is added when the main item lacks the child looked up above, or always on a cease.
    // On a cease the existing AAMP or AAMWL entry is removed first. The added service is always
    // named "AAMP", even for BAFI products.
    if (null == provisioningComponent || isCeaseOA) {
      // Add a new AAMP component to message.
      if (isCeaseOA) {
        // Remove existing AAMP or AAMWL
        removeAAMPComponentInCease(request);
      }
      addProvisioningParameters(request);
    }
  }

  private void removeAAMPComponentInCease(ActivationRequest request) {
    List<ServiceType> serviceTypes =
        request.getRequest().getBody().getActivationOrder().getServiceGroup().getService();
    for (int i = 0; i < serviceTypes.size(); i++) {
      String serviceName = serviceTypes.get(i).getName();
      if ("AAMP".equals(serviceName) || "AAMWL".equals(serviceName)) {
        // Only the first matching service is removed. The break also stops the loop from skipping
        // the element that shifts into index i after the removal.
        request.getRequest().getBody().getActivationOrder().getServiceGroup().getService().remove(i);
        break;
      }
    }
  }


  private void addProvisioningParameters(ActivationRequest request) {
    ServiceType aampService = new ServiceType();
    aampService.setName("AAMP");
    aampService.setChange(ChangeType.ADDED);
    aampService.setProperties(new ModifiablePropertiesType());
    populateNewParameters(aampService, getParameterValues());
    request.getRequest().getBody().getActivationOrder().getServiceGroup().getService()
        .add(aampService);
  }


  private void populateNewParameters(ServiceType e, HashMap<String, Object> parameterValue) {
    List<ModifiablePropertyType> properties = e.getProperties().getProperty();
    // HashMap iteration order is unspecified, so the order of the added properties is not stable
    // between runs.
    Iterator it = parameterValue.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry) it.next();
      ModifiablePropertyType property = new ModifiablePropertyType();
      property.setChange(ChangeType.ADDED);
      property.setPropName(pair.getKey().toString());
      // A null key or value in the map throws NullPointerException here.
      property.setPropValue(pair.getValue().toString());
      property.setUpdatedFrom(null);
      properties.add(property);
    }
  }


  // Get the Values which need to be added for AAMP component.
  private HashMap<String, Object> getParameterValues() {
    String servicesToBeValidated;
    // Get the list of services that is to be validated.
    if (((OmOrderActionImpl)requestBuilderContext.getOrderAction()).isBAFIProduct()) {
        // BAFI products read a separate config item for the list of services to validate.
        servicesToBeValidated =ConfigItemServices.getConfigValueByName("ServicetobeValidatedBAFI");
    } else {
        servicesToBeValidated = ConfigItemServices.getConfigValueByName("ServicetobeValidated");
    }
    ApItem mainItem = requestBuilderContext.getMainItem();
    // Build the ServiceType from the input.
    HashMap<String, Object> serviceType =
        RulesImplementationImpl.getInstanceImpl().createMapForComponents(servicesToBeValidated, mainItem);
    // Build the set of Provisioning values based on the Service Type.
    String provParameterValue =
        RulesImplementationImpl.getInstanceImpl().getProvisioningParameterValue(serviceType, mainItem);
    // Convert the Parameter String into a Map.
    HashMap<String, Object> parameterValue = (HashMap)
        UtilsImpl.getInstance().convertStringToMap(provParameterValue, ";", "\\+");
    return parameterValue;
}
  

  @Override
  public void invokeAifOperation() throws ExternalSystemUnAvailableException, ApplicationSecurityException,
      OperationException {
    log.info("ProcessActivationOrderConsumer.invokeAifOperation : START");

    MessageType request = ((ProcessActivationOrderInputs) operationInputs).getMessageType();

    CancelRequestChecker requestChecker = CancelRequestChecker.create(requestBuilderContext, request);

    boolean shouldBeProvisioned = requestChecker.shouldBeProvisioned();

    if (shouldBeProvisioned) {
      log.info("ProcessActivationOrderConsumer.invokeAifOperation : invoking Operation ");
      String subType = request.getBody().getActivationOrder().getSubType();
      // The sub-type "RF" is rewritten to "RE" in the inputs' message just before sending. Any
      // other sub-type is sent unchanged.
      if(("RF").equals(subType)) {
            request.getBody().getActivationOrder().setSubType("RE");
      }
      super.invokeAifOperation();
      wasRequestSent = true;
    } else {
      // don't send request and set the current timestamp as provisioning completion date

      OmOrderAction oa = requestBuilderContext.getOrderAction();
      // When no request is sent, the current time is recorded as the provisioning date on the main
      // item and on the order action. Without an order action, nothing is recorded.
      if (oa != null) {
        ApItem product = ApController.getMainItem(oa);

        Date provisioningDate = DateTime.getDate();
        product.setProvisioningDateVal(provisioningDate);
        oa.setProvisioningCompletionDateVal(provisioningDate);
        oa.setprovisioningCompletionDate(provisioningDate);
      }
    }

    log.info("ProcessActivationOrderConsumer.invokeAifOperation : END with request sent = " + wasRequestSent);
  }

  // Builds the consumer's output bean from the operation results
  // when the request was sent.
  public void outputMapping() {
    log.info("ProcessActivationOrderConsumer.outputMapping : START");

    // Create consumer output
    consumerOutput =
        (ProcessActivationOrderConsumerOutput) Factory
            .CreateAnon(ProcessActivationOrderConsumerOutput.class);

    // Call this only after invokeAifOperation(). If no request was sent, the results are not
    // mapped, the request message is not attached, and the status is "NR".
    if (wasRequestSent) {
      // Map from AIF response class to consumer output class
      DataMapper.map(IlSession.getCurrentSession(), operationResults, consumerOutput);

      // set request message field to consumer output
      consumerOutput.setRequestMessage(requestMessage);
    } else {
      consumerOutput.setStatus("NR");
    }

    log.info("ProcessActivationOrderConsumer.outputMapping : END");
  }

}
