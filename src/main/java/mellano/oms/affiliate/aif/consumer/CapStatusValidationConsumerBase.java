package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import cl.indra.npnodev11.types.ParametrosConsultaResultadoType;
import cl.indra.npnodev11.types.ResultadoCAPListType;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * 
 * This is the base class on consumer side for the CAP status validation.
 */
public abstract class CapStatusValidationConsumerBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN, OUT>{
    private ParametrosConsultaResultadoType mInput;
    private ResultadoCAPListType mOutput; 
    public static CapStatusValidationConsumerBase createAndInit(){
        // Asks the factory for the abstract base type, so the result must be a concrete subclass
        // or the cast fails.
        CapStatusValidationConsumerBase service = (CapStatusValidationConsumerBase) Factory.CreateAnon(CapStatusValidationConsumerBase.class);
        service.setInput();
        return service;
    }

    private void setInput() {
        // Stores whatever the subclass's getOperationInputs returns, so createAndInit leaves the
        // service with inputs already set.
        IN operationInputs= getOperationInputs();
        setOperationInputs(operationInputs);       
    }
    /**
     * @return the mInput
     */
    public ParametrosConsultaResultadoType getmInput() {
        return mInput;
    }
    /**
     * @param input the mInput to set
     */
    public void setmInput(ParametrosConsultaResultadoType input) {
        this.mInput = input;
    }
    /**
     * @return the mOutput
     */
    public ResultadoCAPListType getmOutput() {
        return mOutput;
    }
    /**
     * @param output the mOutput to set
     */
    public void setmOutput(ResultadoCAPListType output) {
        this.mOutput = output;
    }

}
