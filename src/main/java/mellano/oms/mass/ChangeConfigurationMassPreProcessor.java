/*
 * Handles the change-configuration mass request by passing init, validation and line processing
 * unchanged to a MassPreProcessorBase instance obtained through Factory.substituteClass. The
 * base's default allowed item actions and checks therefore apply as they are.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;

public class ChangeConfigurationMassPreProcessor implements MassPreProcessor
{
	protected MassPreProcessorBase mBasePreProcessor = null;


	@Override
    public void init(MassHeader header, MassDetails details)
	{
		try
		{
			Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
			mBasePreProcessor = creatorClass.newInstance();
		}
		catch (Exception e)
		{
			// Instantiation failures surface as an unchecked exception before the base is
			// initialized.
			throw new RuntimeException(e);
		}

		mBasePreProcessor.init(header, details);
	}


	@Override
    public Object process(MassRequestLine line)
	{
		return mBasePreProcessor.process(line);
	}

	@Override
    public MassResult validate()
	{
		return mBasePreProcessor.validate();
	}

}
