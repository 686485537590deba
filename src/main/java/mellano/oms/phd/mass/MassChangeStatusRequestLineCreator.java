package mellano.oms.phd.mass;

import mellano.oms.infra.Factory;
import mellano.oms.mass.ChangeStatusRequestLine;
import mellano.oms.mass.MassElement;
import mellano.oms.mass.MassParsingException;

/**
 * Basic Change Status request line creator
 * 
 * 
 * 
 */
public class MassChangeStatusRequestLineCreator implements MassElementCreator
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
            // Resolved through Factory.substituteClass, so a configured replacement for
            // MassElementDefaultCreator is used instead. The resulting class must be instantiable
            // with no arguments.
            @SuppressWarnings("unchecked")
            Class<? extends MassElementDefaultCreator> creatorClass = (Class<? extends MassElementDefaultCreator>) Factory.substituteClass(MassElementDefaultCreator.class);
            mDefaultCreator = (MassElementDefaultCreator) creatorClass.newInstance();
        }
        catch (Exception e)
        {
            // Reflection failures surface as an unchecked RuntimeException rather than
            // MassParsingException.
            throw new RuntimeException(e);
        }

        // Must complete before reset or process is called, since both use mDefaultCreator, which
        // is null until this point.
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
        ChangeStatusRequestLine line = (ChangeStatusRequestLine) elem;

        // The default creator's result must be a ChangeStatusRequestLine, or the cast throws
        // ClassCastException. IdentifierType is checked before ProductIdentifier, so when both are
        // missing only IdentifierType is reported.
        if (line.getIdentifierTypeX1() == null)
        {
            String name = "IdentifierType";

            throw new MassParsingException(name + " mandatory field is missing",
                MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber,
                new String[] { name });
        }
        
        // The error carries the source line of the parsed list and the field name as its
        // parameter.
        if (line.getProductIdentifierX1() == null)
        {
            String name = "ProductIdentifier";

            throw new MassParsingException(name + " mandatory field is missing",
                MassParsingException.ErrorCode.MANDATORY_MISSING, detailsData.sourceLineNumber,
                new String[] { name });
        }
        
        return elem;
    }
}
