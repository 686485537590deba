/*
 * Generic base that keeps a Login request and LoginResponse next to the inputs it inherits.
 * createAndInit casts the result of Factory.CreateAnon and calls setInput, which registers the
 * object from getOperationInputs through setOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.oss.security.loginservice.Login;
import com.mellano.oss.security.loginservice.LoginResponse;

public abstract class LoginServiceConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT>
{

  private Login mInput;
  private LoginResponse mOutput;

  public static LoginServiceConsumerBase createAndInit()
  {
    LoginServiceConsumerBase service = (LoginServiceConsumerBase)Factory.CreateAnon(LoginServiceConsumerBase.class);
    service.setInput();
    return service;
  }

  protected void setInput()
  {
    IN operationInputs = (IN)getOperationInputs();
    setOperationInputs(operationInputs);
  }

public Login getMInput() {
	return mInput;
}

/**
 * Stores the Login object by reference; setInput() above is a separate step and does not read this
 * field.
 */
public void setMInput(Login login) {
	mInput = login;
}

public LoginResponse getMOutput() {
	return mOutput;
}

public void setMOutput(LoginResponse loginResponse) {
	mOutput = loginResponse;
}
}
