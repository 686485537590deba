/*
 * Builds the request for the CVM e-sub service from a consumer and returns the service's reply to
 * that consumer. The outbound method fills a mandatory header with fixed codes, a row count equal
 * to the number of request entries and today's date. It wraps that header, attaches zeroed
 * optional fields and the consumer's request entries, and sets the result as the input's
 * parameters. The inbound method passes the reply's e-sub response entries to the consumer.
 */
package mellano.oms.cust.aif.mapping;

import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.StringHolder;
import mellano.oms.cust.aif.consumer.CsGtBtCvmESubConsumer;
import mellano.oms.infra.DateTime;

import com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs;
import com.prilano.www.eif.services.csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults;
import com.prilano.www.eif.services.schemas.CsGtBtCvmESubRequest;
import com.prilano.www.eif.services.schemas.commonInMandatory;
import com.prilano.www.eif.services.schemas.commonInOutNonMandatory;
import com.prilano.www.eif.services.schemas.eSubMandatory;
import com.prilano.www.eif.services.schemas.eSubRequestType;

public final class AifCsGtBtCvmESubFilter implements ValueMapFilter {

	/**
	 * Passed for each string slot of the optional-fields constructor.
	 */
	private static final String ZERO = "0";

	/**
    * Hiding constructor, so the class can only be used to invoke the methods.
    */
	private AifCsGtBtCvmESubFilter() {
		super();
	}
    
    public static void CsGtBtCvmESubConsumerToAIfInput (CsGtBtCvmESubConsumer consumer, csGtBtCvmESubServiceInterfaceCsGtBtCvmESubInputs Input){
        //request
        CsGtBtCvmESubRequest request = new CsGtBtCvmESubRequest();

        //commonInMandatory
        commonInMandatory mandatoryFields = new commonInMandatory();
        
        mandatoryFields.setDirective(0L);
        mandatoryFields.setEnv_code("BTCVM");
        mandatoryFields.setMarket_code("CAN");
        mandatoryFields.setOperator_id(1L);
        // The consumer's request array must not be null. Its length becomes the row count, so
        // three entries give a row count of 3, and the same array is attached to the request
        // below.
        mandatoryFields.setRowCount(consumer.getCVMESubRequestType().length);
        String strDate = null;
        StringHolder sh= new StringHolder(strDate);
        // The current date from the time manager is written into the holder in "YYYYMMDD" format.
        // The holder starts with null, so the next line throws NullPointerException if nothing is
        // written.
        DateTime.getDateTimeByFormat(TimeManagerFactory.get().getCurrentDate(), "YYYYMMDD", sh);
        mandatoryFields.setRun_date( sh.getValue().toString());
        mandatoryFields.setTransaction_mode("O");
        
        //eSubMandatory
        eSubMandatory mandatoryInputParams = new eSubMandatory();
        mandatoryInputParams.setCommonInMandatory(mandatoryFields);
        
        //eSubRequestType
        eSubRequestType[] ESubRequest = consumer.getCVMESubRequestType();
        
        // call constructor 
        commonInOutNonMandatory nonMandatoryFields = new commonInOutNonMandatory(0L,0L,0L,ZERO,ZERO,ZERO,(short) 0,0L,0L,0L,ZERO);
        
        request.setCommonInOutNonMandatory(nonMandatoryFields);
        request.setESubMandatory(mandatoryInputParams);
        request.setESubRequestType(ESubRequest);

        //parameters
        Input.setParameters(request);
    }
    
    public static void AIfInputToCsGtBtCvmESubConsumer(csGtBtCvmESubServiceInterfaceCsGtBtCvmESubResults Input, CsGtBtCvmESubConsumer consumer) {
        // The result's return type must not be null.
        consumer.setOutput(Input.getRetType().getESubResponseType());
    }
}
