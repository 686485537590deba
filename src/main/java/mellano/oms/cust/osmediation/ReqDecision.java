/*
 * Persistent decision record matched on activity name, sales channel type and payment option, and
 * carrying three boolean flags: CREATE_PAYMENT, CREATE_CHARGE and WAIT_PAY_RES. getDecisionRecord
 * finds a record by example. getDecisionRecordBypayOptionandSaleChnlType first works out the
 * payment option and sales channel from an order action, then calls getDecisionRecord.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.LinkedList;
import java.util.List;

public abstract class ReqDecision extends IlEntity implements Persistent {
	public static final String atch$ReqDecision$PrimaryKey =  "ObjName";
    
	
	
	public abstract String getACTIVITY_NAME();
    public abstract void setACTIVITY_NAME(String value);

    public abstract  String getSALES_CHNL_TYPE();
    public abstract  void setSALES_CHNL_TYPE(String value);

    public abstract  String getPAYMENT_OPTION();
    public abstract void setPAYMENT_OPTION(String value);

    public abstract  boolean getCREATE_PAYMENT();
    public abstract  void setCREATE_PAYMENT(boolean value);

    public abstract  boolean getCREATE_CHARGE();
    public abstract  void setCREATE_CHARGE(boolean value);

    public abstract  boolean getWAIT_PAY_RES();
    public abstract  void setWAIT_PAY_RES(boolean value);
    
    private static final Log log = LogManagerFactory.get().find(ReqDecision.class);
	
		
	/**
	 * Fills a temporary template with the three inputs, runs queryByExample and returns the first
	 * match. When several records match, the data manager's result order decides which one comes
	 * back. Any exception, including one from createTemporary, pushes an IlMessage with code 391
	 * and no exception attached, then returns null. So null means either no match or a failure.
	 */
	public static ReqDecision getDecisionRecord (String actName,
			 String payOption,
			 String saleChnlType)
			 {
		ReqDecision reqDec=null;
		DataManager dataManager = null;
		List<ReqDecision> resultSet = new LinkedList<ReqDecision>();
	
		try {
			
			dataManager = DataManagerFactory.get();
			reqDec  = dataManager.createTemporary(ReqDecision.class);
			
			reqDec.setACTIVITY_NAME(actName);
			reqDec.setPAYMENT_OPTION( payOption);
			reqDec.setSALES_CHNL_TYPE( saleChnlType);
			dataManager.queryByExample(reqDec, resultSet);
			if (resultSet.isEmpty() || resultSet.size()<=0){
			  return null;
			}
			else{
			
				reqDec=resultSet.get(0);
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(391);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
			
		}
		return reqDec;
	}


	/**
	 * The payment option comes from the PaymentDetail found under the key that UtilsImpl builds
	 * from the order action. If no such detail exists, payOption stays null and is passed on as
	 * null. The sales channel value is read directly from the order action.
	 */
	public static ReqDecision  getDecisionRecordBypayOptionandSaleChnlType(String actName,OmOrderActionImpl oaImpl,OmOrderImpl order)
	{
		
		String payOption=null;
		String salesChnlVal=null;
		String mSaleChnlBehaviour=null;
		ReqDecision reqDec=null;

		String pk = UtilsImpl.getInstance().getPKForPaymentDetails(oaImpl);
		PaymentDetail paymenDetailObj = PaymentDetail.searchByKey(pk);
				
              if (paymenDetailObj != null){
            	  
            	  payOption=paymenDetailObj.getPAYMENTDELIVERYMETHOD();
             	  
              }
              
              salesChnlVal= oaImpl.getSalesChannelVal();
              reqDec=getDecisionRecord(actName,payOption,salesChnlVal);

              return reqDec;
	}
	 
}
