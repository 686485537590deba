/*
 * Pre-processes update-FnF mass requests by wrapping a MassPreProcessorBase delegate. init creates
 * the delegate through Factory.substituteClass, so it must run before process or validate.
 * validate first runs the delegate's own checks, then the sales channel, old MSISDN and FnF
 * calculation-flag checks in that order, and returns the first failure. The extra checks cast the
 * delegate's details to UpdateFnFDetails, so init must have been given that type.
 */
package mellano.oms.mass;

import mellano.oms.cust.infra.domains.FNFCalculationFlagTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.infra.Factory;

public class UpdateFnFMassPreProcessor implements MassPreProcessor
{
  /**
   * Null until init runs; calling process or validate earlier throws NullPointerException.
   */
  protected MassPreProcessorBase mBasePreProcessor = null;
  
  public void init(MassHeader pHeader, MassDetails pDetails)
  {
    try
    {
      // Instantiated reflectively, so the class returned by the factory needs an accessible
      // no-argument constructor. Any reflective failure is rethrown unchecked.
      Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
      mBasePreProcessor = creatorClass.newInstance();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    
    // Called outside the try, so exceptions from the delegate's init propagate unwrapped.
    mBasePreProcessor.init(pHeader, pDetails);
    return;
  }

  public Object process(MassRequestLine pLine)
  {
    // The delegate always processes the line, even when its result is discarded below.
    Object objReturn = mBasePreProcessor.process(pLine);
    
    // A line whose key0 is null yields null whatever the delegate returned.
    if (pLine.getKey0() == null)
      return null;
      
    return objReturn;
  }

  public MassResult validate()
  {
    MassResult massResult = null;
    
    massResult = mBasePreProcessor.validate();
    
    // A null delegate result, or one with status true, falls through to the local checks; a
    // failing one is returned unchanged.
    if (massResult != null && !massResult.getStatus())
      return massResult;
    
    // Each helper returns null on success, so the first non-null error ends validation and the
    // order decides which message is reported.
    if ((massResult = validateSalesChannel()) != null)
      return massResult;
    
    if ((massResult = validateOldMSISDN()) != null)
      return massResult;
  
    if ((massResult = validateFnFCalcRequired()) != null)
      return massResult; 
    
    // A fresh success result is returned instead of the delegate's.
    massResult = new MassResult();
    massResult.setStatus(true);
    
    return massResult;  
  }

  protected MassResult validateOldMSISDN()
  {
    MassResult massResult = null;
    String oldMSISDN = ((UpdateFnFDetails)mBasePreProcessor.getDetails()).getOldMSISDNValueX9();
  
    // Only null is rejected; an empty string passes.
    if (oldMSISDN == null)
    {
      String error = "Mandatory Field OLD MSISDN is missing in request.";    
      massResult = mBasePreProcessor.createError(error);
    }
    return massResult;
  }
  
  protected MassResult validateFnFCalcRequired()
  {
    MassResult massResult = null;
    String calcRequired = ((UpdateFnFDetails)mBasePreProcessor.getDetails()).getFNFCalculationRequiredX9();
  
    // The flag must equal the code of FNFCalculationFlagTP.YES or NO. Null gives the missing
    // message, and any other string gives the not-valid message.
    if (calcRequired == null)
    {
      String error = "Mandatory Field FNF Calculation Required Flag is missing in request.";    
      massResult = mBasePreProcessor.createError(error);
    }
    else if (!((FNFCalculationFlagTP.YES.getCode()).equals(calcRequired)) &&
        !((FNFCalculationFlagTP.NO.getCode()).equals(calcRequired)))
    {
      String error = "Value of FNF Calculation Required Flag is not valid.";    
      massResult = mBasePreProcessor.createError(error);
    }
    return massResult;
  }
  
  protected MassResult validateSalesChannel()
  {
    MassResult mr = null;
    
    String salesChannel = ((UpdateFnFDetails)mBasePreProcessor.getDetails()).getSalesChannelX1();
    // Calling equals on the constant means a null channel fails the check instead of throwing, and
    // appears as "null" in the message.
    if (!(SalesChannelImplTP.MS.getCode()).equals(salesChannel))
    {
      String error = "Sales Channel Code for Operation - " + mBasePreProcessor.getHeader().getMassRequestType() + ": " + salesChannel + " : is not valid";
      mr = mBasePreProcessor.createError(error);
    }
    
    return mr;
  }
}
