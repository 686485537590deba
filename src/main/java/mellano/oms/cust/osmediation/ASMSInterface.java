package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.CPEUpdateBase;
import mellano.oms.cust.aif.consumer.CPEUpdateRequest;
import mellano.oms.cust.aif.consumer.GetCPERequest;
import mellano.oms.cust.aif.consumer.GetCPEServiceBase;
import mellano.oms.cust.aif.consumer.ValidateCPERequest;
import mellano.oms.cust.aif.consumer.ValidateCPEServiceBase;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Interface;

/**
 * Interface for ASMS (CPE details, CPE update and CPE validation).
 */
public abstract class ASMSInterface extends Interface{

  /**
   * the primary key of the entity
   */
  public static final String atch$ASMSInterface$PrimaryKey = "ObjName";

  /**
   * the single ASMS Interface instance
   */
  private static volatile ASMSInterface interfaceObj = null;

  /**
   * Creates the shared instance on the first call. If creation throws, it returns null with the
   * error pushed, so callers must check the result.
   */
  public static ASMSInterface getASMSInterface(){
        try
        {
          if (interfaceObj == null)
          {
             createASMSInterface();
          }
          return interfaceObj;
        }
        catch (Exception ex) 
        {
           IlMessage msg = new IlMessage(3009, ex, true);
           IlSession.getSession().getMessageStack().push(msg);
           return null;    
        }
   }

  /**
   * creating the ASMS Interface object
   */
  private static synchronized void createASMSInterface(){
    if (interfaceObj == null){
      interfaceObj = (ASMSInterface)(Factory.CreateAnon(ASMSInterface.class));
    }
  }

  /**
   * logger
   */
   public static final Log log = LogManagerFactory.get().find(ASMSInterface.class);

  /*
   * This method gets the CPE details and puts the GetCPEResponse into out.
   * Any exception pushes message 3009 and returns errorCN.
   */
  public ErrorCode cpeDetail(GetCPERequest in, ObjectHolder out){
    try{
      GetCPEServiceBase service = GetCPEServiceBase.createAndInit();
      service.setRequest(in);
      service.invoke();
      out.value = service.getResponse();

      return ErrorCode.successCN;
    }
    catch(Exception e){
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }

  /*
   * This method sends the CPE update and puts the CPEUpdateResponse into out.
   */
  public ErrorCode cpeUpdate(CPEUpdateRequest in, ObjectHolder out){
    try{
      CPEUpdateBase service = CPEUpdateBase.createAndInit();
      service.setRequest(in);
      service.invoke();
      out.value = service.getResponse();

      return ErrorCode.successCN;
    }
    catch(Exception e){
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }

  /*
   * This method validates the CPE and puts the ValidateCPEResponse into out.
   */
  public ErrorCode cpeValidation(ValidateCPERequest in, ObjectHolder out){
    try{
      ValidateCPEServiceBase service = ValidateCPEServiceBase.createAndInit();
      service.setRequest(in);
      service.invoke();
      out.value = service.getResponse();

      return ErrorCode.successCN;
    }
    catch(Exception e){
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }

}
