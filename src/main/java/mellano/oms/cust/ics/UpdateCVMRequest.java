/*
 * Builds an ICS request that updates or removes a CVM entry from a ';'-separated input string,
 * sends it and checks the reply. The last token chooses the action: "update" selects the CVM_UP
 * template, and any other value selects CVM_RM. fillIcsParameters gathers the validation file name
 * and the leading tokens into a list. That list is filled into the template, and the resulting XML
 * is run as an ICS request. Each failure pushes a message onto the session message stack and
 * returns errorCN instead of throwing.
 */
package mellano.oms.cust.ics;

import mellano.epi.util.TypedList;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;

import java.util.List;
import mellano.oms.phd.infra.MsgPHD;

public class UpdateCVMRequest {

	private static final String RemoveCN = "remove";
	
	private static final String UpdateCN = "update";

	private static final String UpdateIcsTemplateCN = "CVM_UP";
	
	private static final String RemoveIcsTemplateCN = "CVM_RM" ;


	
	
	
	/**
	 * used GenerateUpdateCVMIcs as Service entry
	 * @param iOperationInput ';'-separated parameters, the last one being the action
	 * @return successCN if the ICS request succeeded, errorCN otherwise
	 */
	
	public static ErrorCode GenerateUpdateCVMIcs(String iOperationInput){
		
		List listIcsParameters = new TypedList(String.class);
		IcsTemplatePHD icsTemplate = null;

		ErrorCode errorCode =null;
		try {
			
			String[] InputParams= iOperationInput.split(";");
			int lSize=InputParams.length;
			// For example, "c1;a1;a2;555;update" gives the action "update" and five tokens. An
			// empty input splits to a single empty token, which takes the remove path.
			String action= InputParams[lSize-1];
			
			if (ErrorCode.errorCN.equals(fillIcsParameters(listIcsParameters,InputParams,action)))
				return ErrorCode.errorCN;
			
			if (UpdateCN.equals(action))
				icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find(UpdateIcsTemplateCN);
			else
				icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find(RemoveIcsTemplateCN);
				
			String outXML = IcsServicesPHD.getInstance().populateParametersInTemplate(icsTemplate.getmIcsTemplate(), listIcsParameters);
			if (outXML == null || outXML.length() == 0) 
			{
				IlMessage msg = new IlMessage(MsgPHD.inputParamIsNullCN, outXML);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			ServiceReply icsReply = IcsServicesPHD.getInstance().runIcsRequest(outXML);
			// check result
			if (!icsReply.m_errorType.equals("SUCCESS"))
			{
				IlMessage msg = new IlMessage(109, "");
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		
			errorCode = ErrorCode.successCN;
			 
	} catch (Exception e) {
		IlMessage msg = new IlMessage(3009, e, true);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}

		return errorCode;

	}
	
	//Fill parameters of CVM_UP/CVM_RM
	
	public static ErrorCode fillIcsParameters(List<String> ioListIcsParameters ,String[] iInputParams, String action){
		// Entries are appended in order. The update path needs index 3 and the remove path only
		// needs indexes 0 to 2. A short array throws here, leaving the earlier entries in the list
		// when errorCN is returned.
		try{
		//$validationFileName
		ioListIcsParameters.add(IlConnectorBase.getvalidationFileName());
		//$CustomerId1
		String customerID=iInputParams[0];
		ioListIcsParameters.add(customerID);
		//$MainRHPapid
		String mainRHPapid=iInputParams[1];
		ioListIcsParameters.add(mainRHPapid);
		//$MailboxApid
		String mailboxApid=iInputParams[2];
		ioListIcsParameters.add(mailboxApid);
		if (UpdateCN.equals(action))
		{
		//$UpdatedNumber
		String updatedNumber=iInputParams[3];
		ioListIcsParameters.add(updatedNumber);
		}
				
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		
		return (ErrorCode.successCN);
		
	}
		
	
}
