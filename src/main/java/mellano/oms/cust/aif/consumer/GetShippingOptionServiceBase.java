/*
 * Generic base that pairs a shipping-option request and response with the inputs it inherits.
 * createAndInit casts the result of Factory.CreateAnon and calls setInput to register the inputs
 * object.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class GetShippingOptionServiceBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT>
{

  private GetShippingOptionRequest input;
  private GetShippingOptionResponse output;

  public static GetShippingOptionServiceBase createAndInit()
  {
    GetShippingOptionServiceBase service = (GetShippingOptionServiceBase)Factory.CreateAnon(GetShippingOptionServiceBase.class);
    service.setInput();
    return service;
  }

  /**
   * This no-argument overload registers the operation inputs. setInput(GetShippingOptionRequest)
   * below only stores the request object, so the two overloads are not interchangeable.
   */
  protected void setInput()
  {
    IN operationInputs = (IN)getOperationInputs();
    setOperationInputs(operationInputs);
  }

  public GetShippingOptionRequest getInput() {
	return input;
  }

  public void setInput(GetShippingOptionRequest input) {
	this.input = input;
  }

  public GetShippingOptionResponse getOutput() {
	return output;
  }

  public void setOutput(GetShippingOptionResponse output) {
	this.output = output;
  }
}
