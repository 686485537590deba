package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

/**
 * Basic Change Status details creator
 * 
 * 
 * 
 */
public class MassChangeStatusDetailsCreator implements MassElementCreator
{
    /** The object that handles default Mass element processing */
    protected MassElementDefaultCreator mDefaultCreator = null;

    /**
     * Initializer to be called before any process() call is invoked.
     * 
     * @param requestType
     *            the type of the mass request
     * @param elemType
     *            the type of thr current element
     * @param sourceLineNumber
     *            the element's occurrence line number along the source
     * @param dateFormat
     *            the applicable date format of the data
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>The system failed to initialize</li>
     *             </ul>
     */
    @Override
    public void init(String requestType, MassElementType elemType, int sourceLineNumber,
            String dateFormat)
        throws MassParsingException
    {
        try
        {
            // The default creator class goes through Factory.substituteClass, so a configured
            // substitute is used in place of MassElementDefaultCreator. Whatever class results
            // must be instantiable with no arguments.
            @SuppressWarnings("unchecked")
            Class<? extends MassElementDefaultCreator> creatorClass = (Class<? extends MassElementDefaultCreator>) Factory.substituteClass(MassElementDefaultCreator.class);
            mDefaultCreator = (MassElementDefaultCreator) creatorClass.newInstance();
        }
        catch (Exception e)
        {
            // Instantiation failures escape as an unchecked RuntimeException, not as
            // MassParsingException.
            throw new RuntimeException(e);
        }

        // init must run before reset or process, because both dereference mDefaultCreator, which
        // stays null until this point.
        mDefaultCreator.init(requestType, elemType, sourceLineNumber, dateFormat);
    }

    /**
     * Resets the element creator required data structures. It is used in
     * restart.
     * 
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>The system failed to initialize</li>
     *             </ul>
     */
    @Override
    public void reset()
        throws MassParsingException
    {
        mDefaultCreator.reset();
    }

    /**
     * Processes the parsed data and constructs a specific element.
     * 
     * @param detailsData
     *            the parsed element data
     * @return the new mass element
     * @throws MassParsingException
     *             if:
     *             <ul>
     *             <li>There is a missing mandatory field in the line.</li>
     *             <li>The resulted element is not legal</li>
     *             </ul>
     */
    @Override
    public MassElement process(ElementList detailsData)
        throws MassParsingException
    {
        // Let the default creator handle the request details
        MassElement elem = mDefaultCreator.process(detailsData);
        
        // Now verify that all expected fields are present
        ChangeStatusDetails details = (ChangeStatusDetails) elem;

        // The element built by the default creator must be a ChangeStatusDetails, or the cast
        // above throws ClassCastException. Reason is mandatory. The exception carries the list's
        // source line and the field name.
        if (details.getReasonX1() == null)
        {
            String name = "Reason";

            throw new MassParsingException(name + " mandatory field is missing",
                MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber,
                new String[] { name });
        }
        
        // OptionalConfigurationItem may not be supplied for change status details, and any value
        // is rejected. Reason is checked first, so when both checks fail only the missing Reason
        // is reported.
        if (details.getOptionalConfigurationItemX1() != null)
        {
            String name = "OptionalConfigurationItem";

            throw new MassParsingException(name + " field is not settable",
                MassParsingException.ErrorCode.NOT_ASSIGNABLE, detailsData.sourceLineNumber,
                new String[] { name });
        }
        
        return elem;
    }
}
