/*
 * Generic base that pairs a HandleEvidenteCheckRequest and HandleEvidenteCheckResponse with the
 * inputs it inherits. createAndInit casts the result of Factory.CreateAnon and calls setInput.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class HandleEvidenteCheckServiceBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT>
{

  private HandleEvidenteCheckRequest mInput;
  private HandleEvidenteCheckResponse mOutput;

  public static HandleEvidenteCheckServiceBase createAndInit()
  {
    HandleEvidenteCheckServiceBase service = (HandleEvidenteCheckServiceBase)Factory.CreateAnon(HandleEvidenteCheckServiceBase.class);
    service.setInput();
    return service;
  }

  /**
   * This no-argument overload registers the result of getOperationInputs.
   * setInput(HandleEvidenteCheckRequest) only stores the request, so calling one does not do the
   * other's work.
   */
  protected void setInput()
  {
    IN operationInputs = (IN)getOperationInputs();
    setOperationInputs(operationInputs);
  }

public HandleEvidenteCheckRequest getInput() {
	return mInput;
}

public void setInput(HandleEvidenteCheckRequest input) {
	mInput = input;
}

public HandleEvidenteCheckResponse getOutput() {
	return mOutput;
}

public void setOutput(HandleEvidenteCheckResponse output) {
	mOutput = output;
}
}
