/*
 * Prepares mass request lines for multi-line pre-activation by passing them to a
 * MassPreProcessorBase implementation obtained through Factory.substituteClass. init must run
 * first to create and initialize that delegate. process sets a fixed key on each line before
 * handing it over, and validate forwards to the delegate.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;

public class MultiLinePreActivationMassPreProcessor implements MassPreProcessor
{

    protected MassPreProcessorBase mBasePreProcessor = null;
    
    public void init(MassHeader header, MassDetails details)
    {
        try
        {
            Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
            mBasePreProcessor = creatorClass.newInstance();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
        
        mBasePreProcessor.init(header, details);
    }

    public Object process(MassRequestLine line)
    {
        // Load keys for preactivation
        //Dummy
        line.setKey0("Defaultkey");
        
        // Interpret line
        return mBasePreProcessor.process(line);
    }

    public MassResult validate()
    {
        return mBasePreProcessor.validate();
    }


}
