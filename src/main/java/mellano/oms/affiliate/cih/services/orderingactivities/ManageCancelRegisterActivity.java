/*
 * Sends a cancel-register-activity request for an order and records the outcome in a
 * RegisterActivityInternalOutput. callCancelActivity needs registerActivityInternalInput to be set
 * first. It takes the order ID from that input, collects the IDs of the order's actions, appends
 * any subscriber IDs, and calls the external interface. A failed call or a non-zero response
 * status sets status "99" and a description on the output; on success a RegisterActivityHelper is
 * asked to save dynamic attributes. A new output is created on each call and read back through
 * getRegisterActivityInternalOutput.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.affiliate.osmediation.ExternalInterfaceAffiliate;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.oem.DynOrderingAtr;

import cl.claro.facade.schema.amdocssom.registeractivityresponse.v1.RegisterActivityResponse;

import com.mellano.cih.services.orderingactivities.lib.CancelRegisterRequest;
import com.mellano.cih.services.orderingactivities.lib.CancelRegisterResponse;
import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalInput;
import com.mellano.cih.services.orderingactivities.lib.RegisterActivityInternalOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class ManageCancelRegisterActivity {

  private RegisterActivityInternalInput registerActivityInternalInput;
  private RegisterActivityInternalOutput registerActivityInternalOutput;

  /**
   * Creates a new ManageCancelRegisterActivity instance.
   */
  public static ManageCancelRegisterActivity getInstance()  {
    return (ManageCancelRegisterActivity)Factory.CreateAnon(ManageCancelRegisterActivity.class);
  }

  /**
   * Returns the external call's result, or errorCN when the call succeeded but the response is
   * missing, has no status, or has a non-zero status. The dynamic attribute holds subscriber IDs
   * separated by semicolons and may be null or empty.
   */
  public ErrorCode callCancelActivity(DynOrderingAtr dynAtrValSubscriberId) {
    RegisterActivityHelper registerActivityHelper = RegisterActivityHelper.getInstance();
    registerActivityHelper.setRegisterActivityInternalInput(getRegisterActivityInternalInput());
    ObjectHolder out = new ObjectHolder();
    CancelRegisterRequest cancelRegisterRequest = (CancelRegisterRequest) Factory.create(
        CancelRegisterRequest.class);
    cancelRegisterRequest.setCRMX11("MELLANO_OMS");
    String orderID = registerActivityInternalInput.getOrderIDX11();
    List<OmOrderActionImpl> oaList = OmOrderAffiliate.getOrderActionsWithoutGLP(orderID);
    String subscriberIDs[] = null;
    if (null != dynAtrValSubscriberId && !StringUtil.isEmptyOrNull(dynAtrValSubscriberId.getDynAtrValAsString()))
      subscriberIDs = dynAtrValSubscriberId.getDynAtrValAsString().split(";");
    ErrorCode result;
    List<String> orderActionsIDs = new ArrayList<String>();
    for (OmOrderActionImpl omOrderActionImpl : oaList) {
      orderActionsIDs.add(omOrderActionImpl.getOrderUnitIdVal());
    }
    if(subscriberIDs != null){
      orderActionsIDs.addAll(Arrays.asList(subscriberIDs));
    }
    cancelRegisterRequest.setOrderActionIDX11(orderActionsIDs.toArray(new String[orderActionsIDs.size()]));
    // Needs at least one order action, since get(0) throws on an empty list; the order ID sent
    // comes from that action's order, not from the input.
    cancelRegisterRequest.setOrderIDX11(oaList.get(0).getorder().getOrderUnitIdVal());
    cancelRegisterRequest.setCancelReasonCodeX11(ConfigItemServices.getConfigValueByName("CancelRegisterActivityReasonCode"));
    // Any response comes back through the holder out and is read by
    // setCancelRegisterActivityResponse.
    result = ExternalInterfaceAffiliate.getExternalInterfaceAffiliate().callCancelRegisterActivity(cancelRegisterRequest,out);
    this.registerActivityInternalOutput = (RegisterActivityInternalOutput)Factory.create(RegisterActivityInternalOutput.class);
    if(result != ErrorCode.successCN){
      IlMessageStack messageStack  = IlSession.getSession().getMESSAGE_STACKVal();
      // When the call itself fails, the session messages become the output description, and the
      // stack is cleared afterwards.
      this.registerActivityInternalOutput.setDescriptionX11(registerActivityHelper.getDisplayMessageFromSessionStack(messageStack.getMessages()));
      this.registerActivityInternalOutput.setStatusX11("99");
      messageStack.clear();
    }else{
      result = setCancelRegisterActivityResponse(out,this.registerActivityInternalOutput);
    }
    //set dynamic attributes to orderingUnit 
    if (result == ErrorCode.successCN)
    {
      // Reached only when both the call and the response check succeeded; the helper receives a
      // newly created, unpopulated response and null.
      RegisterActivityResponse registerActivityResponse= (RegisterActivityResponse)Factory.create(RegisterActivityResponse.class);
      registerActivityHelper.saveRegisterActivityDynAttrs(registerActivityResponse,null);
    }
    setRegisterActivityInternalOutput(this.registerActivityInternalOutput);
    return result;
  }

  /**
   * Only a present status of 0 counts as success. A non-zero status sets status "99" and the
   * response's description on the output. A missing response or status returns errorCN but leaves
   * the output unchanged.
   */
  private ErrorCode setCancelRegisterActivityResponse(ObjectHolder out,
      RegisterActivityInternalOutput registerActivityInternalOutput) {

    ErrorCode result = ErrorCode.successCN;
    CancelRegisterResponse cancelRegisterResponse = null;
    cancelRegisterResponse = (CancelRegisterResponse)out.getValue();
    if(null != cancelRegisterResponse 
        && cancelRegisterResponse.getStatusX11() != null){
      // Error occurred
      if(cancelRegisterResponse.getStatusX11().intValue() != 0){ 
        result = ErrorCode.errorCN;
        new IlMessage(MsgImpl.CancelRegisterActivityFailureCN, cancelRegisterResponse.getDescriptionX11());
        registerActivityInternalOutput.setStatusX11("99");
        registerActivityInternalOutput.setDescriptionX11(cancelRegisterResponse.getDescriptionX11());
      }
    }else{ // Error occurred
      result = ErrorCode.errorCN;
    }

    return result;
  }


  public RegisterActivityInternalInput getRegisterActivityInternalInput()
  {
    return registerActivityInternalInput;
  }

  public void setRegisterActivityInternalInput(RegisterActivityInternalInput registerActivityInternalInput)
  {
    this.registerActivityInternalInput = registerActivityInternalInput;
  }
  public RegisterActivityInternalOutput getRegisterActivityInternalOutput()
  {
    return registerActivityInternalOutput;
  }

  public void setRegisterActivityInternalOutput(RegisterActivityInternalOutput registerActivityInternalOutput)
  {
    this.registerActivityInternalOutput = registerActivityInternalOutput;
  }

}
