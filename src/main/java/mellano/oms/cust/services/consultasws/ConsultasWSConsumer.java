/*
 * Wraps one external web-service operation as an ExtOperationBase with typed inputs and results,
 * identified to the base class by a qualified operation name. createAndInit builds an instance and
 * makes sure its inputs object exists and is registered through setOperationInputs before a caller
 * fills it in. The request and response fields are plain holders with accessors, and nothing in
 * this class reads them.
 */
package mellano.oms.cust.services.consultasws;

import mellano.oms.aif.base.ExtOperationBase;

import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividual;
import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividualResponse;
import cl.clarochile.aplicaciones.berr.webservices.ConsultasWSInterfaceConsultaIndividualInputs;
import cl.clarochile.aplicaciones.berr.webservices.ConsultasWSInterfaceConsultaIndividualResults;

public class ConsultasWSConsumer extends ExtOperationBase<ConsultasWSInterfaceConsultaIndividualInputs, ConsultasWSInterfaceConsultaIndividualResults> {
	
	/**
	 * Interface name and method name joined by a dot; getOperationName hands this string to the
	 * base class.
	 */
	private static final String OPERATION_NAME	= "cl.clarochile.aplicaciones.berr.webservices.ConsultasWSInterface." +
												  "consultaIndividual";
	private ConsultaIndividual consultaIndividual;
	private ConsultaIndividualResponse consultaIndividualResponse;
	
	
	/**
	 * @return the consultaIndividual
	 */
	public ConsultaIndividual getConsultaIndividual() {
		return consultaIndividual;
	}

	/**
	 * @param consultaIndividual the consultaIndividual to set
	 */
	public void setConsultaIndividual(ConsultaIndividual consultaIndividual) {
		this.consultaIndividual = consultaIndividual;
	}

	
	/**
	 * @return the consultaIndividualResponse
	 */
	public ConsultaIndividualResponse getConsultaIndividualResponse() {
		return consultaIndividualResponse;
	}

	/**
	 * @param consultaIndividualResponse the consultaIndividualResponse to set
	 */
	public void setConsultaIndividualResponse(ConsultaIndividualResponse consultaIndividualResponse) {
		this.consultaIndividualResponse = consultaIndividualResponse;
	}

	protected String getOperationName() {
		return OPERATION_NAME;
	}
	
	@Override
	protected ConsultasWSInterfaceConsultaIndividualInputs getOperationInputs()
	{
		// Creates the inputs on first use, so every later call returns the same object; the cast
		// narrows the inherited field to this operation's input type.
		if (operationInputs == null)
		{
			operationInputs = new ConsultasWSInterfaceConsultaIndividualInputs();
		}
		return (ConsultasWSInterfaceConsultaIndividualInputs)operationInputs;
	}
	
	/**
	 * Returns an instance whose inputs already exist and are set on the base, so callers can fill
	 * them in right away.
	 */
	public static ConsultasWSConsumer createAndInit()
	{
		ConsultasWSConsumer ConsultasWSConsumer	= new ConsultasWSConsumer();
		ConsultasWSConsumer.setInput();
		return ConsultasWSConsumer;
	}
	
	private void setInput() {
		// Gets the existing or newly created inputs, then stores them through the base setter.
		ConsultasWSInterfaceConsultaIndividualInputs operationInputs = getOperationInputs();
		this.setOperationInputs(operationInputs);
	}
}
