/*
 * Client operation for the consultaNumeroIndustria portability service, typed on that service's
 * Inputs and Results classes. createAndInit builds the instance through Factory and calls
 * setInput, which makes getOperationInputs create the Inputs object and then registers it with
 * setOperationInputs. The Request and Response fields travel alongside as plain holders that
 * callers set and read.
 */
package mellano.oms.cust.aif.consumer;

import mellano.core.mapping.ValueMapFilter;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.amx.portability.consultanumeroindustria.ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs;
import com.amx.portability.consultanumeroindustria.ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaResults;

public class ConsultaNumeroIndustriaConsumer extends 
	ExtOperationBase<ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs,
	ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaResults>
	implements ValueMapFilter{
	
	 /**
	  * Fully qualified operation name: the service interface class name and the method name joined
	  * by a dot, returned by getOperationName.
	  */
	 public static final String operationName =
	      "com.amx.portability.consultanumeroindustria.ConsultaNumeroIndustriaServiceInterface" +
	      ".consultaNumeroIndustria";
	
	protected ConsultaNumeroIndustriaRequest consultaNumeroIndustriaInput;
	protected ConsultaNumeroIndustriaResponse consultaNumeroIndustriaOutput;

	  public static ConsultaNumeroIndustriaConsumer createAndInit() {
		  ConsultaNumeroIndustriaConsumer service =
	        (ConsultaNumeroIndustriaConsumer)
	          Factory.CreateAnon(ConsultaNumeroIndustriaConsumer.class);
	    service.setInput();
	    return service;
	  }

	  /**
	   * Declared final so the input set-up used by createAndInit cannot be changed by a subclass.
	   */
	  protected final void setInput() {
		  ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs operationInputs =
	        getOperationInputs();
	    setOperationInputs(operationInputs);
	  }

	  /**
	   * Creates the Inputs object lazily on the first call and returns that same instance
	   * afterwards; being final, subclasses cannot replace how it is created.
	   */
	  @Override
	  protected final ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs getOperationInputs() {
	    if (operationInputs == null) {
	      operationInputs = new ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs();
	    }
	    return (ConsultaNumeroIndustriaServiceInterfaceConsultaNumeroIndustriaInputs) operationInputs;
	  }

	  public final String getOperationName() {
	    return operationName;
	  }

	public ConsultaNumeroIndustriaRequest getConsultaNumeroIndustriaInput() {
		return consultaNumeroIndustriaInput;
	}

	public void setConsultaNumeroIndustriaInput(
			ConsultaNumeroIndustriaRequest consultaNumeroIndustriaInput) {
		this.consultaNumeroIndustriaInput = consultaNumeroIndustriaInput;
	}

	public ConsultaNumeroIndustriaResponse getConsultaNumeroIndustriaOutput() {
		return consultaNumeroIndustriaOutput;
	}

	public void setConsultaNumeroIndustriaOutput(
			ConsultaNumeroIndustriaResponse consultaNumeroIndustriaOutput) {
		this.consultaNumeroIndustriaOutput = consultaNumeroIndustriaOutput;
	}
}
