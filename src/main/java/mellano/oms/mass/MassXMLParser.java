/*
 * Reads a mass operation request and turns its header, details and line elements into MassHeader,
 * MassDetails and MassRequestLine objects. The request comes either from a file, which is
 * unwrapped into a request and a context, or straight from a HandleMassOperationRequest passed to
 * init. Each XML element goes through the shared XmlElement2ElementListService to become an
 * element list. A creator from MassElementCreatorFactory, chosen by request type and element kind,
 * then converts that list into the domain object. One of the init methods must run first.
 * validate() builds the header, then the details, then reads and counts the lines; once the header
 * and details pass, later line reads replay the buffered lines instead of parsing XML.
 */
package mellano.oms.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.connector.ServiceResponseExtractor;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.MassLineInfo;
import mellano.oms.omsinterface.MassRequestDetails;
import mellano.oms.omsinterface.MassRequestHeader;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.connector.XMLUtils;
import mellano.oms.phd.mass.MassElementCreator;
import mellano.oms.phd.mass.MassElementCreatorFactory;
import mellano.oms.phd.mass.XmlElement2ElementListService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MassXMLParser implements MassParser
{
    // Log instance.
    private static final Log log = LogManagerFactory.get().find(MassXMLParser.class);
    /**
     * Performance logger. Each timed method logs its elapsed time in a finally block, so the time
     * is recorded even when the method throws, but only when canLogPerformance accepts the elapsed
     * value.
     */
    private static final Log _plog = LogManagerFactory.get().findPerformance(MassXMLParser.class);
    
    // The file name
    protected String filePath = null;
    
    // The XML 'file'
    protected String fileContent = null;
    
    // The HandleMassOperationRequest
    protected HandleMassOperationRequest hmoRequest = null;
    
    /**
     * Context supplied alongside the request, either parsed from the file or passed to init.
     */
    protected Context hmoContext = null;

    /**
     * Header built lazily by getMassHeader; once it is set, later calls return it without parsing
     * the XML again.
     */
    protected MassHeader header = null;
    
    /**
     * Details built lazily by getMassDetails and cached in the same way as the header.
     */
    protected MassDetails details = null;
    
    /**
     * Iterator over the request's MassLineInfo elements, created on the first read from XML and
     * kept so each call continues where the last one stopped.
     */
    protected Iterator<MassLineInfo> xmlLineInfoIterator = null;
    
    /**
     * Lines accepted during validatePopulation, in reading order; after validation,
     * getNextRequestLine serves lines from this list.
     */
    protected List<MassRequestLine> postValidateLine = null;
    /**
     * Keys of the form identifierType_value seen so far across lines; it is never cleared, so it
     * covers every line this instance has validated.
     */
    private Set<String> idElementsSet = new HashSet<String>();
    
    /**
     * The three identifier types whose values must be unique across the request's lines.
     */
    private final static String externalProductID = "ExternalProductID";
    private final static String orderingProductID = "OrderingProductID";
    private final static String OrderActionID = "OrderActionID";
    
    /**
     * Iterator over postValidateLine, set by onValidationEnd, so the replay starts again from the
     * first buffered line.
     */
    protected Iterator<MassRequestLine> postValidateLineIterator = null;
    
    /**
     * One-based number of the line being read from XML. It is incremented before the end-of-lines
     * check, so after the last line it ends one higher than the number of lines read.
     */
    protected int currentlineNumber = 0;
    
    /**
     * Chooses where lines come from: false means parse from XML, true means replay
     * postValidateLine. Only onValidationEnd sets it.
     */
    protected boolean isValidateDone = false;
    
    /**
     * Request type taken from the header; it selects the creator implementations and stays null
     * until getMassHeader has run.
     */
    protected String requestType;
    
    /**
     * Date format taken from the header and passed to every creator the factory returns.
     */
    protected String dateFormat = null;
    
    /**
     * One converter is shared by the header, the details and every line. It is reconfigured before
     * each execute, so its output must be read before the next element is set.
     */
    protected XmlElement2ElementListService service = null;
    
    protected MassElementCreatorFactory factory = null;
    
    /**
     * Creator reused for all request lines: it is built on the first line and reset before each
     * later one.
     */
    protected MassElementCreator requestLineCreator = null;
    
    public MassXMLParser()
    {
        //default empty c'tor
    }
    
    @Override
    public MassHeader getMassHeader()
    {
        // The cached header also keeps getMassDetails and validatePopulation from parsing the
        // header again.
        if (header != null)
        {
            return header;
        }
                
        // Take XML MassRequestHeader element
        MassRequestHeader xmlHeader = hmoRequest.getMassRequestHeader();
        String name = "MassRequestHeader";
        
        //Intialize the service with xml header element
        this.service.setBaseElement(xmlHeader);
        this.service.setBaseElementName(name);
        // Header and details are converted with line number 0; request lines use 1 and up.
        this.service.setLineNumber(0);
        
        // Extract MassRequestHeader data
        this.service.execute();
        
        MassElementCreator.ElementList data = this.service.getOutputElementList();
        // A null list means the service could not extract the element. The RuntimeException thrown
        // here is caught by validateHeader and becomes the reject reason.
        if (data == null)
        {
            throw new RuntimeException("Unable to parse MassRequestDetails info");
        }
        
        // The date format and request type must be read before a creator is requested, because the
        // factory takes both.
        this.dateFormat = xmlHeader.getdateFormat();
        
        //Get the request type
        this.requestType = xmlHeader.getmassRequestType();
        
        // Process
        try
        {
            MassElementCreator headerCreator = this.factory.getMassElementCreator(this.requestType, MassElementCreator.MassElementType.Header,
                                                                                  0, this.dateFormat);
            Object obj = headerCreator.process(data);
            // If the creator returns another type, the cast throws, and the catch below wraps it
            // like any other creator failure.
            this.header = (MassHeader) obj;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to create MassRequestHeader element", e);
        }
                
        // return
        return this.header;
    }
    
    @Override
    public MassDetails getMassDetails()
    {
        // Make sure that header data available
        this.getMassHeader();
        
        if (this.details != null)
        {
            return this.details;
        }
                
        // Take XML MassRequestDetails element
        MassRequestDetails xmlDetails = hmoRequest.getMassRequestDetails();
        String name = "MassRequestDetails";
        
        //Intialize the service with xml details element
        this.service.setBaseElement(xmlDetails);
        this.service.setBaseElementName(name);
        this.service.setLineNumber(0);
        
        // Extract MassRequestDetails data
        this.service.execute();
        
        MassElementCreator.ElementList data = this.service.getOutputElementList();
        if (data == null)
        {
            throw new RuntimeException("Unable to parse MassRequestDetails info");
        }
        
        // Process it
        try
        {
            // The creator for Details uses the request type and date format that getMassHeader
            // stored.
            MassElementCreator detailsCreator = this.factory.getMassElementCreator(this.requestType, MassElementCreator.MassElementType.Details,
                                                                                   0, this.dateFormat);
            Object obj = detailsCreator.process(data);
            this.details = (MassDetails) obj;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to create MassRequestDetails element", e);
        }
                
        // Return
        return this.details;
    }

    @Override
    public MassRequestLine getNextRequestLine()
    {
        MassRequestLine line = null;
        
        // Before validation, lines are parsed from XML on demand; afterwards, the lines buffered
        // by validatePopulation are returned in order.
        if (!this.isValidateDone)
        {
            line = getNextLineFromXml();
        }
        else
        {
            line = getNextLinePostValidation();
        }
                
        // Return
        return line;
    }

    protected MassRequestLine getNextLineFromXml()
    {
        MassRequestLine line = null;
        
        if (this.isValidateDone)
        {
            return null;
        }
        
        this.currentlineNumber++;
        
        // Take XML MassLineInfo elements
        if (this.xmlLineInfoIterator == null)
        {
            // The collection is fetched only once; later calls continue on the stored iterator.
            Collection<MassLineInfo> xmlLines = hmoRequest.getMassLineInfo();
            this.xmlLineInfoIterator = xmlLines.iterator();
        }
        
        // The end of the XML lines gives null, which validatePopulation treats as fewer lines than
        // the header declares.
        if (!this.xmlLineInfoIterator.hasNext())
        {
            // Return
            return null;
        }
        
        // Get next
        MassLineInfo xmlLine = this.xmlLineInfoIterator.next();
        String name = "MassLineInfo";
        
        //Intialize the service with xml line element
        this.service.setBaseElement(xmlLine);
        this.service.setBaseElementName(name);
        // The line number goes to the service for each line, so its output is tied to the current
        // line.
        this.service.setLineNumber(this.currentlineNumber);
        
        // Extract MassLineInfo data
        this.service.execute();
        
        MassElementCreator.ElementList data = this.service.getOutputElementList();
        if (data == null)
        {
            throw new RuntimeException("Unable to parse MassLineInfo #" + this.currentlineNumber);
        }
        
        // Process it
        try
        {
            // The factory receives a line number only here, on the first line; later lines reuse
            // the same creator after reset.
            if (this.requestLineCreator == null)
            {
                this.requestLineCreator = this.factory.getMassElementCreator(this.requestType, MassElementCreator.MassElementType.RequestLine,
                                                                             this.currentlineNumber, this.dateFormat);
            }
            else
            {
                this.requestLineCreator.reset();
            }
            
            Object obj = this.requestLineCreator.process(data);
            line = (MassRequestLine) obj;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Unable to parse MassLineInfo #" + this.currentlineNumber, e);
        }
                
        // Return
        return line;
    }

    protected MassRequestLine getNextLinePostValidation()
    {
        MassRequestLine line = null;
        // Before validation this path has no buffered lines, so it gives null.
        if (!this.isValidateDone)
        {
            return null;
        }

        if (this.postValidateLineIterator  == null)
        {
        	// Fallback for the case where the iterator was not yet set; normally onValidationEnd
        	// has already created it.
        	this.postValidateLineIterator = this.postValidateLine.iterator();
        }
        if (!this.postValidateLineIterator.hasNext())
        {
            // Return
            return null;
        }
        line = this.postValidateLineIterator.next();
        
        // Return
        return line;
    }

    @Override
    public boolean hasNext()
    {
        // Before validation this checks the XML iterator; afterwards it checks the replay
        // iterator.
        if (!this.isValidateDone)
        {
            return this.xmlLineInfoIterator.hasNext();
        }

        return this.postValidateLineIterator.hasNext();
    }

    // ///////////////////////////////////////////////////////////////////////////////
    // Initialization
    
    // Init from file name
    public void init(String iFilePath) throws FileNotFoundException
    {
        // The start time is taken only when performance logging is on; otherwise it is 0, and the
        // finally block checks the same flag before using it.
        long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0L;

        try {
            this.filePath = iFilePath;
            this.fileContent = getFileContents(new File(this.filePath));
            // getFileContents returns null on any read error, so every read failure is reported
            // here as FileNotFoundException.
            if (this.fileContent == null)
            {
                throw new FileNotFoundException("Failed to read mass request file: " + this.filePath);
            }
            ServiceResponseExtractor extractor = null;
            try
            {
                // Any failure to build the extractor from the raw content is rethrown as a
                // RuntimeException with the cause attached.
                extractor = IlConnectorBase.createServiceResponseExtractorObject(this.fileContent);
            }
            catch (Exception e)
            {
                throw new RuntimeException("Failed to create ServiceResponseExtractor instance", e);
            }
            // The extractor separates a data part and a context part; each is turned back into a
            // string and parsed by XMLUtils into a typed object.
            String ifcAsStr = extractor.getDataObject().toString();
            String ctxAsStr = extractor.getContextObject().toString();
            XMLUtils xmlUtils = XMLUtils.getInstance();
            _Interface interfaceObj = xmlUtils.xmlToInterfaceObj(ifcAsStr);
            Context contextObj = xmlUtils.xmlToContextObj(ctxAsStr);
            // A null interface object means the XML did not match the expected request structure.
            if (interfaceObj == null)
            {
                throw new RuntimeException("Mass Request XML is not valid. Tip: please refer to HandleMassOperationRequest XSD schema");
            }
            if (contextObj == null) {
                throw new RuntimeException("Mass Request Context is missing or not valid.");
            }
            HandleMassOperationRequest req = interfaceObj.getHandleMassOperation().getHandleMassOperationRequest();
            // Delegates to the other init so both paths set the request, context, factory and
            // service in the same way.
            this.init(req, contextObj);
        } finally {
            if(_plog.canLogPerformance())
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (_plog.canLogPerformance(elapsedTime))
                {
                    StringBuilder logLine = new StringBuilder(this.getClass().getName());
                    logLine.append(".init(String)");
                    // Each level is checked because init may have failed before hmoRequest, its
                    // header or the ID was available.
                    if ((hmoRequest != null) && (hmoRequest.getMassRequestHeader() != null) && (hmoRequest.getMassRequestHeader().getexternalMassRequestID() != null))
                    {
                        logLine.append(":: ExternalMassRequestID=");
                        logLine.append(hmoRequest.getMassRequestHeader().getexternalMassRequestID());
                    }
                    _plog.performance(elapsedTime, logLine.toString());
                }
            }
        }
    }

    // Init from XML
    public void init(HandleMassOperationRequest iRequest, Context iContext)
    {
        this.hmoRequest = iRequest;
        this.hmoContext = iContext;
        // Both collaborators come from Factory.CreateAnon; they must exist before any getMass
        // method or line read is called.
        this.factory = (MassElementCreatorFactory) Factory.CreateAnon(MassElementCreatorFactory.class);
        this.service = (XmlElement2ElementListService) Factory.CreateAnon(XmlElement2ElementListService.class);
    }

    // Get XML contents from file
    protected String getFileContents(File file)
    {
        String result = null;
        FileReader fileReader = null;
        try
        {
            fileReader = new FileReader(file);
            // The buffer is sized from the file length in bytes, and the number of characters can
            // be smaller. For example, a 10-byte file holding 8 characters ends after 8, and the
            // string is built from those 8 only.
            char[] content = new char[(int) file.length()];
            int total = 0;
            int n;
            // The loop is needed because read may return fewer characters than requested. It stops
            // when the buffer is full or read returns 0 or -1.
            while (total < content.length && (n = fileReader.read(content, total, content.length - total)) > 0)
            {
                total += n;
            }
            result = new String(content, 0, total);
        }
        catch (Exception e)
        {
            // A null result tells init that the read failed.
            result = null;
            if (log.canLogError())
            {
                log.error("Failed to read file: " + file.getName(), e);
            }
        }
        finally
        {
            // Closing happens in finally so the reader is released whether the read succeeded or
            // failed.
            try
            {
                fileReader.close();
            }
            catch (Exception e)
            {
                log.error("Failed to close file: " + file.getName(), e);
            }
        }
        
        // Return
        return result;
    }

    public void close()
    {
    }

    /**
     * Stages run in order and each runs only if the one before returned null; the first failure is
     * returned unchanged.
     */
    public MassResult validate()
    {
        MassResult valResult = null;

        // Validate header
        valResult = this.validateHeader();
        if (valResult == null)
        {
            // Validate details
            valResult = this.validateDetails();
            if (valResult == null)
            {
                // Validate lines population
                valResult = this.validatePopulation();
                
                // This runs whenever the header and details pass, even if population failed, so
                // later line reads come from whatever lines were buffered.
                this.onValidationEnd();
            }
        }
        
        // Null here means every stage passed, so a success result is built.
        if (valResult == null)
        {
            valResult = new MassResult();
            valResult.setStatus(true);
        }
		
		// Return
		return valResult;
    }

    protected MassResult validateHeader()
    {
        MassResult valRes = null;
        
        long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0L;

        try {
            try
            {
                // Force header initialization
                this.getMassHeader();

                // A missing execution date defaults to the current date from DateTime, which
                // changes the cached header for all later readers.
                if (this.header.getRequestExecutionDate() == null)
                {
                    Date currDate = DateTime.getDate();
                    this.header.setRequestExecutionDate(currDate);
                }
            }
            catch (Exception e)
            {
                // Any exception from building the header becomes a failed result instead of being
                // thrown.
                valRes = this.createFailedResponse("Header - ", e);
            }
        } finally {
            if (_plog.canLogPerformance())
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (_plog.canLogPerformance(elapsedTime))
                {
                    StringBuilder logLine = new StringBuilder(this.getClass().getName());
                    logLine.append(".validateHeader()");
                    if ((hmoRequest != null) && (hmoRequest.getMassRequestHeader() != null))
                    {
                        logLine.append(":: ExternalMassRequestID=" + hmoRequest.getMassRequestHeader().getexternalMassRequestID());
                    }
                    _plog.performance(elapsedTime, logLine.toString());
                }
            }
        }
        
		// Return
		return valRes;
    }

    protected MassResult validateDetails()
    {
        MassResult valRes = null;
        
        long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0L;

        try {
            try
            {
                // Force details initialization
                this.getMassDetails();
            }
            catch (Exception e)
            {
                // Failures in details parsing are reported with a "Details - " prefix rather than
                // thrown.
                valRes = this.createFailedResponse("Details - ", e);
            }
        } finally {
            if (_plog.canLogPerformance())
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (_plog.canLogPerformance(elapsedTime))
                {
                    StringBuilder logLine = new StringBuilder(this.getClass().getName());
                    logLine.append(".validateDetails()");
                    logLine.append(":: ExternalMassRequestID=" + hmoRequest.getMassRequestHeader().getexternalMassRequestID());
                    _plog.performance(elapsedTime, logLine.toString());
                }
            }
        }
        
        // Return
		return valRes;
    }

    protected MassResult validatePopulation()
    {
        MassResult valRes = null;
        
        long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0L;

        try {
            try
            {
                // Force details initialization
                this.getMassDetails();
                
                // The header's declared line count drives the loop below.
                int numOfLines = this.header.getNumberOfRequestLines();
                int i = 0;
                MassRequestLine reqLine = null;
                this.postValidateLine = new ArrayList<MassRequestLine>();
                
                // Reads exactly the declared number of lines. Example: the header declares 3 but
                // the XML holds 2, so the third read returns null and the request is rejected with
                // IlMessage 1000566.
                for (i = 0; i < numOfLines; ++i)
                {
                    reqLine = this.getNextRequestLine();
                    if (reqLine == null)
                    {
                        IlMessage message = new IlMessage(1000566);
                        valRes = this.createFailedResponse("Population - ", message);
                        break;
                    }
                    // A repeated identifier stops the loop at once, and the line number is put in
                    // the reject reason.
                    if(isDuplicatedLineElement(reqLine)){
                        valRes = this.createFailedResponse("Population -  " +
                                "Duplicated MassLineInfo elements in request. Tip : Check MassLineInfo element Num: "+reqLine.getRequestLineNumber());
                        break;
                    }
                    
                    postValidateLine.add(reqLine);
                }
                
                // More lines than declared in the header is a population error as well
                if (valRes == null)
                {
                    // One extra read catches surplus lines; isValidateDone is still false, so it
                    // reads from XML. Example: 3 declared and 4 present, so the fourth read is
                    // non-null and gets the same rejection.
                    reqLine = this.getNextRequestLine();
                    if (reqLine != null)
                    {
                        IlMessage message = new IlMessage(1000566);
                        valRes = this.createFailedResponse("Population - ", message);
                    }
                }
            }
            catch (Exception e)
            {
                // Parse and creator exceptions from any line are turned into a population failure.
                valRes = this.createFailedResponse("Population - ", e);
            }
        } finally {
            if (_plog.canLogPerformance())
            {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (_plog.canLogPerformance(elapsedTime))
                {
                    StringBuilder logLine = new StringBuilder(this.getClass().getName());
                    logLine.append(".validatePopulation()");
                    logLine.append(":: ExternalMassRequestID=" + hmoRequest.getMassRequestHeader().getexternalMassRequestID());
                    _plog.performance(elapsedTime, logLine.toString());
                }
            }
        }
        
        // Return
		return valRes;
    }
    /**
     * Validate that elements of OrderingProductID, ExternalProductID, and OrderActionID cannot be duplicated 
     * in the same XML Mass activation request
     * 
     * @param reqLine
     * @return true in case duplicate was detected in the request
     */
    private boolean isDuplicatedLineElement(MassRequestLine reqLine)
    {
        
        // Only the first identifier type and product identifier of the line are used for the
        // check.
        String identifierType = reqLine.getIdentifierTypeX1();
        
        // Only these three types are checked; other identifier types may repeat freely.
        if (externalProductID.equals(identifierType) || orderingProductID.equals(identifierType) || OrderActionID.equals(identifierType))
        {
            // Example: type OrderActionID with value 17 gives "OrderActionID_17"; a later line
            // with the same pair counts as a duplicate.
            String productIdentifier_Value_pair = identifierType
                    + "_" + reqLine.getProductIdentifierX1();
            
            if (idElementsSet.contains(productIdentifier_Value_pair))
            {
                return true;
            }
            else
            {
                idElementsSet.add(productIdentifier_Value_pair);
            }
        }
        
        return false;
    }

    private MassResult createFailedResponse(String prefix, Exception e)
    {
        MassResult valRes = new MassResult();
        // The reject reason joins the cause's string and the message, each left out when null, so
        // an exception with neither leaves only the prefix.
        String cause = (e.getCause() != null) ? e.getCause().toString() : "";
        String errorDetails = (e.getMessage() != null) ? " "+e.getMessage().toString() : "";
        String msg = cause + errorDetails;
        
        // Create invalid result
        valRes.setRejectReason(prefix + msg);
        valRes.setStatus(false);
        
		// Return
		return valRes;
    }

    private MassResult createFailedResponse(String prefix, IlMessage msg)
    {
        MassResult valRes = new MassResult();
        // The reject reason is the prefix plus the message text.
        valRes.setRejectReason(prefix + msg.getMsgText());
        valRes.setStatus(false);
        
        // Return
        return valRes;
    }

    /**
     * Used when the prefix already holds the whole reject reason.
     */
    private MassResult createFailedResponse(String prefix)
    {
        MassResult valRes = new MassResult();
        valRes.setRejectReason(prefix);
        valRes.setStatus(false);
        
        // Return
        return valRes;
    }
    
    protected void onValidationEnd()
    {
        this.isValidateDone = true;
        // A fresh iterator makes the replay start at the first buffered line.
        this.postValidateLineIterator = this.postValidateLine.iterator();
    }
}
