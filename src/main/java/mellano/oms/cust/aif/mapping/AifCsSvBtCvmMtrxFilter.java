/*
 * Builds the request for the CVM matrix service from a consumer and returns part of the reply. The
 * outbound method uses the same fixed header codes and the same date handling as the e-sub
 * mapping. It sets a row count of 1 and the mode "U", and attaches zeroed optional fields and the
 * consumer's matrix request. The inbound method gives the consumer the common optional block of
 * the reply, not a list of response entries.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.aif.consumer.csSvBtCvmMtrxConsumer;
import mellano.oms.infra.DateTime;

import com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs;
import com.prilano.www.eif.services.csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults;
import com.prilano.www.eif.services.schemas.CsSvBtCvmMtrxRequest;
import com.prilano.www.eif.services.schemas.commonInMandatory;
import com.prilano.www.eif.services.schemas.commonInOutNonMandatory;
import com.prilano.www.eif.services.schemas.eMtrxMandatory;

public final class AifCsSvBtCvmMtrxFilter implements ValueMapFilter {
	
	private static final String ZERO = "0";

	/**
    * Hiding constructor, so the class can only be used to invoke the methods.
    */
	private AifCsSvBtCvmMtrxFilter() {
		super();
	}
    
    public static void CsGtBtCvmESubConsumerToAIfInput (csSvBtCvmMtrxConsumer consumer, csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxInputs Input){
		//request
	    CsSvBtCvmMtrxRequest request = new CsSvBtCvmMtrxRequest();

        // call constructor
	    commonInOutNonMandatory commonParam = new commonInOutNonMandatory(0L,0L,0L,ZERO,ZERO,ZERO,(short) 0,0L,0L,0L,ZERO);

	    //eMtrxMandatory
	    eMtrxMandatory mandatoryParams = new eMtrxMandatory();
	      
	    //commonInMandatory
	    commonInMandatory mandatoryFields = new commonInMandatory();
	    mandatoryFields.setDirective(0L);
	    mandatoryFields.setEnv_code("BTCVM");
	    mandatoryFields.setMarket_code("CAN");
	    mandatoryFields.setOperator_id(1L);
	    // The row count is always 1, whatever the consumer's request holds.
	    mandatoryFields.setRowCount(1L);
        String strDate = null;
        StringHolder sh= new StringHolder(strDate);
        // The holder must be filled here, because its value is dereferenced on the next line.
        DateTime.getDateTimeByFormat(TimeManagerFactory.get().getCurrentDate(), "YYYYMMDD", sh);
	    mandatoryFields.setRun_date(sh.getValue().toString());        
	    mandatoryFields.setTransaction_mode("O");

	    //eMtrxMandatory
	    mandatoryParams.setCommonInMandatory(mandatoryFields);
	    mandatoryParams.setCvmSvMode("U");
	       
	    request.setCommonInOutNonMandatory(commonParam);
	    request.setEMtrxMandatory(mandatoryParams);
	    request.setEMtrxRequestType(consumer.getCVMMtrxRequestType());
	    //parameters
	    Input.setParameters(request);
    }
    
    public static void AIfInputToCsGtBtCvmESubConsumer(csSvBtCvmMtrxServiceInterfaceCsSvBtCvmMtrxResults Input, csSvBtCvmMtrxConsumer consumer) {
       // The reply's return type must not be null.
       consumer.setOutput(Input.getRetType().getCommonInOutNonMandatory());
    }
}
