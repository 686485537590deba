/*
 * Extends the base mass processor with two intake paths and grouping for ChangeOwnership lines. An
 * XML request comes in through submitMassRequestAPI, which parses it inside a transaction and then
 * runs processPopulation. A file comes in through parseFile, which sends file names containing
 * either marker to a CSV parser in TPD mode and leaves header, details and parser in inherited
 * fields for submitRequest to read. submitRequest passes each CSV line through a preprocessor,
 * submits the result as one job per line or per list, and records each line that fails as a failed
 * entity. Both submit overrides put wireline ChangeOwnership lines under one shared FutureRequest.
 */
package mellano.oms.phd.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestSet;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.MassCSVParserImpl;
import mellano.oms.cust.osact.general.MassTpdUtils;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.mass.MassParser;
import mellano.oms.mass.MassProcessor;
import mellano.oms.mass.MassRequestEntity;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.MassResult;
import mellano.oms.mass.MassXMLParser;
import mellano.oms.mass.ProvideOfferMassPreProcessor;
import mellano.oms.mass.TPDPortabilityMassPreProcessor;
import mellano.oms.ocs.AutoLaunch;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;

public class MassProcessorPHD extends MassProcessor
{
	/**
	 * Each timed method reads the clock only when performance logging is on, and logs the elapsed
	 * time only when the logger accepts that duration.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(MassProcessorPHD.class);

	// shared request that groups the ChangeOwnership lines of wireline products
	protected FutureRequest autoRequestForChangeOwnershipOperation = null;

	/**
	 * Looks up the product of a request line, so the submit overrides can decide whether a
	 * ChangeOwnership line is wireline.
	 */
	protected MassServicesPHD massServices = MassServicesPHD.create();

	/**
	 * Only isTpdMassFlow(String) sets this field, and only to true; the field is private, so once
	 * a TPD file name has been seen, submitRequest takes the TPD branch for every later CSV parser
	 * on this instance.
	 */
	private boolean isTpdMassFlow;

	/**
	 * Creates the request entity and names it after the file name or, when there is none, after
	 * the header's external mass request ID. It then parses unless the request is flagged too big.
	 * Any exception becomes a failed result, and the transaction is committed either way.
	 * processPopulation runs only after that commit, and only when parsing succeeded on a request
	 * that is not too big.
	 */
	public MassResult submitMassRequestAPI(APIProcessorRequest request) throws Exception
	{
		MassResult result = null;
		startTransaction();

		try
		{
			requestEntity = MassRequestEntity.create();

			if (request.getFileName() != null)
			{
				setFileName(request.getFileName());
			}
			else
			{
				setFileName(request.getRequest().getMassRequestHeader().getexternalMassRequestID());
			}

			// A too-big request is rejected with its own message and is never parsed.
			if (request.isTooBig())
				result = failRequest(request.getMessage());
			else
				result = parseAPIContent(request);
		}
		catch (Exception e)
		{
			result = failRequest(e.getMessage());
		}
		finally
		{
			commitTransaction();
		}

		if (result.isStatus() && !request.isTooBig())
			result = processPopulation();

		return result;
	}
	
	
	/**
	 * Builds an XML parser through the factory, keeps it in the inherited parser field and
	 * validates it. On success it marks the entity in process, copies type, execution date,
	 * external ID, header and details onto it, and keeps header and details in inherited fields.
	 * On failure the reject reason goes through failRequest. Elapsed time is logged in finally,
	 * even when the method throws.
	 */
	protected MassResult parseAPIContent(APIProcessorRequest request)
	{
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

		try
		{
			parser = (MassXMLParser) Factory.CreateAnon(MassXMLParser.class);
			MassXMLParser xmlParser = ((MassXMLParser) parser);
			MassResult result = new MassResult();
			result.setStatus(true);
			xmlParser.init(request.getRequest(), request.getContext());

			// Status was set to true just above, so validate always runs, and its result replaces
			// the initial one.
			if (result.isStatus())
				result = xmlParser.validate();

			if (result.isStatus())
			{
				requestEntity.setStatus(MassRequestEntity.Status.INPROCESS);
				requestEntity.setStatusDate(DateTime.getDate());

				header = parser.getMassHeader();

				requestEntity.setMassRequestType(header.getMassRequestType());
				requestEntity.setExecutionDate(header.getRequestExecutionDate());
				requestEntity.setExternalMassRequestID(header.getExternalMassRequestID());
				requestEntity.setHeaderData(header);

				details = parser.getMassDetails();
				requestEntity.setDetailsData(details);
			}
			else
				result = failRequest(result.getRejectReason());

			return result;
		}
		finally
		{
			if (_plog.canLogPerformance())
			{
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime))
					_plog.performance(elapsedTime, this.getClass().getName() + ".parseAPIContent()");
			}
		}
	}

	/**
	 * Parsers that are not the CSV parser go straight to the base implementation. For CSV, the
	 * preprocessor must first validate header and details, or the whole submit throws with its
	 * reject reason. Each line's preprocessed result is then submitted under one request set, and
	 * that set is marked active only after every line has been read.
	 */
	@Override
	protected void submitRequest(MassParser parser) throws Exception
	{
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

		try
		{

			if (!(parser instanceof MassCSVParserImpl))

			{
				super.submitRequest(parser);
			}

			else

			{
				// TPD files are read twice. The first pass submits only port-out lines; then the
				// parser is reset and a second pass submits the rest, so every port-out job is
				// created before any other job.
				if (isTpdMassFlow)
				{
					TPDPortabilityMassPreProcessor preprocessor = (TPDPortabilityMassPreProcessor) Factory.CreateAnon(TPDPortabilityMassPreProcessor.class);
					preprocessor.init(header, details);
					MassResult result = preprocessor.validate();

					if (!result.getStatus())
						throw new Exception(result.getRejectReason());
					AutoLaunch autoLaunch = AutoLaunch.getInstance();
					FutureRequestSet autoRequestSet = autoLaunch.createRequestSet();

					// Start with port out flows
					while (parser.hasNext())
					{
						try
						{

							// parse one port out request line
							((MassCSVParserImpl) parser).setToProcessPortOutFlowsOnly(true);

							// The parser is switched to port-out-only mode before each read. Lines
							// that are null or not port-out are skipped but still counted, so the
							// counter stays in step with the source line numbers written on failed
							// entities.
							MassRequestLine requestLine = parser.getNextRequestLine();

							if (requestLine != null && MassTpdUtils.getInstance().isPortOutFlowRequestLIne(requestLine))

							{
								
								// preprocess the line
								Object ppResult = preprocessor.process(requestLine);
								
								// could be one line or a list
								if (ppResult instanceof MassRequestLine)
								{
									// A single line becomes a job of its own. Each element of a
									// list is either a line, submitted alone, or a nested list,
									// submitted as one job.
									submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) ppResult);
								}

								else if (ppResult instanceof List)
								{
									List<?> list = (List<?>) ppResult;

									for (Object obj : list)
									{
										if (obj instanceof MassRequestLine)
											submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) obj);
										else if (obj instanceof List)
											submitJob(autoLaunch, autoRequestSet.getID(), (List<MassRequestLine>) obj);
										else
										{
											// Any other element type fails only this source line,
											// through the catch below.
											throw new Exception(obj.getClass().getName() + " is not a valid return type of preprocessor.process");
										}
									}
								}
								else
								{
									// A null result also ends here, with a NullPointerException
									// from getClass that the catch records as a failed line.
									throw new Exception(ppResult.getClass().getName() + " is not a valid return type of preprocessor.process");
								}

								
							} // end if port out line
							
							else
							{
								requestLinesCounter++;
							}
							
						}	// try
						catch (Exception e)
						{
							// failed to process one of the lines, e.g. missing keys or incorrect status

							FutureRequest autoRequest = autoLaunch.createNewRequest(header.getRequestExecutionDate(), header.getMassRequestType(), null);
							// Each failed line gets its own request, in status FA, with its own ID
							// as operation input, placed in the same request set as the submitted
							// jobs.
							autoRequest.setOperationInput(autoRequest.getRequestId());
							autoRequest.setRequestSetID(autoRequestSet.getID());
							autoRequest.setRequestStatus(RequestStatusTP.FA);

							MassRequestLineEntity requestLineEntity = MassRequestLineEntity.create(requestEntity.getMassRequestID(), requestLinesCounter);
							requestLineEntity.setJobID(autoRequest.getRequestId());
							requestLineEntity.setKey0("NULL");
							requestLineEntity.setKey1("NULL");
							requestLineEntity.setKey2("NULL");
							requestLineEntity.setStatus(MassRequestLineEntity.Status.FAILED);
							requestLineEntity.setStatusDate(new Date(System.currentTimeMillis()));
							requestLineEntity.setSourceLineNubmer(requestLinesCounter);
							requestLineEntity.setFailReason(e.getMessage());
							++requestLinesCounter;
							// Any integer modulo 1 is zero, so this commits and opens a new
							// transaction after every failed line.
							if ((requestLinesCounter % 1) == 0)
							{
								commitTransaction();
								startTransaction();
							}
						}

						
					} // while port out true

					// Numbering restarts at 1 before the parser is reset for the second pass over
					// the same file.
					requestLinesCounter = 1;
					((MassCSVParserImpl) parser).reset();
					
					// Port out false

					while (parser.hasNext())
					{
						try
						{

							((MassCSVParserImpl) parser).setToProcessPortOutFlowsOnly(false);

							// parse one line

							MassRequestLine requestLine = parser.getNextRequestLine();

							// This pass keeps only the lines that are not port-out, which are the
							// ones the first pass skipped.
							if (requestLine != null && !MassTpdUtils.getInstance().isPortOutFlowRequestLIne(requestLine))
							{
								// preprocess the line
								Object ppResult = preprocessor.process(requestLine);

								// could be one line or a list
								if (ppResult instanceof MassRequestLine)
								{
									submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) ppResult);
								}

								else if (ppResult instanceof List)
								{
									List<?> list = (List<?>) ppResult;

									for (Object obj : list)
									{
										if (obj instanceof MassRequestLine)
											submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) obj);
										else if (obj instanceof List)
											submitJob(autoLaunch, autoRequestSet.getID(), (List<MassRequestLine>) obj);
										else
										{
											throw new Exception(obj.getClass().getName() + " is not a valid return type of preprocessor.process");
										}
									}
								}
								else
								{
									throw new Exception(ppResult.getClass().getName() + " is not a valid return type of preprocessor.process");
								}

							} // end if non port out line
							else
							{
								requestLinesCounter++;
							}

						} // try

						catch (Exception e)
						{
							// failed to process one of the lines, e.g. missing keys or incorrect status

							FutureRequest autoRequest = autoLaunch.createNewRequest(header.getRequestExecutionDate(), header.getMassRequestType(), null);
							autoRequest.setOperationInput(autoRequest.getRequestId());
							autoRequest.setRequestSetID(autoRequestSet.getID());
							autoRequest.setRequestStatus(RequestStatusTP.FA);

							// Failure handling here matches the first pass, including the commit
							// after each failed line.
							MassRequestLineEntity requestLineEntity = MassRequestLineEntity.create(requestEntity.getMassRequestID(), requestLinesCounter);
							requestLineEntity.setJobID(autoRequest.getRequestId());
							
							requestLineEntity.setKey0("NULL");
							requestLineEntity.setKey1("NULL");
							requestLineEntity.setKey2("NULL");
							requestLineEntity.setStatus(MassRequestLineEntity.Status.FAILED);
							requestLineEntity.setStatusDate(new Date(System.currentTimeMillis()));
							requestLineEntity.setSourceLineNubmer(requestLinesCounter);
							requestLineEntity.setFailReason(e.getMessage());
							++requestLinesCounter;
							if ((requestLinesCounter % 1) == 0)
							{
								commitTransaction();
								startTransaction();
							}
						}

					}
					
					// The set is activated only after both passes have read every line.
					autoRequestSet.markAsActive();

					// done
					
				} // if TPD flow
				else
				{
					// Other CSV files use the provide-offer preprocessor in a single pass with no
					// port-out split. Unlike the TPD passes, a null line is handed to the
					// preprocessor as it is.
					ProvideOfferMassPreProcessor preprocessor = (ProvideOfferMassPreProcessor) Factory.CreateAnon(ProvideOfferMassPreProcessor.class);
					preprocessor.init(header, details);
					MassResult result = preprocessor.validate();

					if (!result.getStatus())
						throw new Exception(result.getRejectReason());
					AutoLaunch autoLaunch = AutoLaunch.getInstance();
					FutureRequestSet autoRequestSet = autoLaunch.createRequestSet();

					while (parser.hasNext())
					{
						try
						{

							// parse one line

							MassRequestLine requestLine = parser.getNextRequestLine();

							// preprocess the line
							Object ppResult = preprocessor.process(requestLine);

							// could be one line or a list
							if (ppResult instanceof MassRequestLine)
							{
								submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) ppResult);
							}

							else if (ppResult instanceof List)
							{
								List<?> list = (List<?>) ppResult;

								for (Object obj : list)
								{
									if (obj instanceof MassRequestLine)
										submitSingleRequestLineJob(autoLaunch, autoRequestSet.getID(), (MassRequestLine) obj);
									else if (obj instanceof List)
										submitJob(autoLaunch, autoRequestSet.getID(), (List<MassRequestLine>) obj);
									else
									{
										throw new Exception(obj.getClass().getName() + " is not a valid return type of preprocessor.process");
									}
								}
							}
							else
							{
								throw new Exception(ppResult.getClass().getName() + " is not a valid return type of preprocessor.process");
							}

						} // try

						catch (Exception e)
						{
							// failed to process one of the lines, e.g. missing keys or incorrect status

							FutureRequest autoRequest = autoLaunch.createNewRequest(header.getRequestExecutionDate(), header.getMassRequestType(), null);
							autoRequest.setOperationInput(autoRequest.getRequestId());
							autoRequest.setRequestSetID(autoRequestSet.getID());
							autoRequest.setRequestStatus(RequestStatusTP.FA);

							// In this loop the counter changes only in this catch, so failed
							// entities are numbered from wherever the counter stood.
							MassRequestLineEntity requestLineEntity = MassRequestLineEntity.create(requestEntity.getMassRequestID(), requestLinesCounter);
							requestLineEntity.setJobID(autoRequest.getRequestId());
							requestLineEntity.setKey0("NULL");
							requestLineEntity.setKey1("NULL");
							requestLineEntity.setKey2("NULL");
							requestLineEntity.setStatus(MassRequestLineEntity.Status.FAILED);
							requestLineEntity.setStatusDate(new Date(System.currentTimeMillis()));
							requestLineEntity.setSourceLineNubmer(requestLinesCounter);
							requestLineEntity.setFailReason(e.getMessage());
							++requestLinesCounter;
							if ((requestLinesCounter % 1) == 0)
							{
								commitTransaction();
								startTransaction();
							}
						}

					}

					autoRequestSet.markAsActive();

					// done
					
				}
			}

		} // try

		finally
		{
			if (_plog.canLogPerformance())
			{
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime))
					_plog.performance(elapsedTime, this.getClass().getName() + ".submitRequest()");
			}
		}

	}

	/**
	 * Routes by file name: names containing either marker are parsed as TPD files, and all others
	 * go to the base class.
	 */
	@Override
	protected MassResult parseFile(String filePath)
	{
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

		try

		{
			if (!isTpdMassFlow(filePath))
			{
				return super.parseFile(filePath);
			}

			else

			{
				return parseTpdRequestFile(filePath);
			}
		}

		finally
		{
			if (_plog.canLogPerformance())
			{
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime))
					_plog.performance(elapsedTime, this.getClass().getName() + ".parseFile()");
			}
		}
	}

	/**
	 * The base class always receives a single space for key0 and key1, whatever the parser
	 * produced.
	 */
	@Override
	protected void submitRequestLine(MassRequestLine requestLine, String jobID) throws Exception
	{
		requestLine.setKey0(" ");
		requestLine.setKey1(" ");
		super.submitRequestLine(requestLine, jobID);

	}

	/**
	 * Runs its checks in order (open the file, check the file name, check uniqueness, validate the
	 * content) and stops at the first failure, whose reason goes through failRequest. On success
	 * it fills the entity as parseAPIContent does, but with the TPD header and portability
	 * details. It also stores this parser in the inherited field, where submitRequest will read
	 * it.
	 */
	private MassResult parseTpdRequestFile(String filePath)
	{
		MassCSVParserImpl parser = new MassCSVParserImpl();

		MassResult result = new MassResult();
		result.setStatus(true);
		// TPD mode is set before init, so it applies while the file is opened.
		parser.setIsTpdFlow(true);
		try
		{
			parser.init(filePath);

		}
		catch (FileNotFoundException e)
		{
			result.setStatus(false);
			result.setRejectReason(e.getMessage());
		}

		// Both name checks use the entity's file name rather than filePath, so the entity must
		// already exist and carry a name.
		if (result.getStatus())
			result = parser.validateFileName(requestEntity.getFileName());

		if (result.getStatus())
			result = parser.isFileUnique(requestEntity.getFileName());

		if (result.getStatus())
			result = parser.validate();

		if (result.getStatus())
		{
			requestEntity.setStatus(MassRequestEntity.Status.INPROCESS);
			requestEntity.setStatusDate(new Date(System.currentTimeMillis()));

			header = parser.getTpdMassHeader();

			requestEntity.setMassRequestType(header.getMassRequestType());
			requestEntity.setExecutionDate(header.getRequestExecutionDate());
			requestEntity.setExternalMassRequestID(header.getExternalMassRequestID());
			requestEntity.setHeaderData(header);

			details = parser.getTpdPortabilityMassDetails();
			requestEntity.setDetailsData(details);

			this.parser = parser;
		}
		else
			result = failRequest(result.getRejectReason());
		return result;
	}

	/**
	 * Returns true, and sets the TPD flag, when the last path component contains either marker
	 * anywhere in it. An empty name returns false without touching the flag, and a false result
	 * never clears a flag set earlier.
	 */
	private boolean isTpdMassFlow(String filePath)
	{
		File file = new File(filePath);

		if (UtilsImpl.getInstance().isEmpty(file.getName()))
			return false;

		if (file.getName().contains("ONEAMX") || file.getName().contains("OAP"))
		{
			isTpdMassFlow = true;
			return true;
		}

		else
			return false;
	}
	
	/**
	 * For ChangeOwnership in any letter case, every wireline line is submitted under one shared
	 * request. That request is created on the first such line and reused after that, while its
	 * operation input and request set ID are rewritten on each call. Every other line or operation
	 * goes to the base class. The product must be an ApTechAffiliate, or the cast throws.
	 */
	@Override
	protected void submitSingleRequestLineJob(AutoLaunch autoLaunch, String autoRequestSetID, MassRequestLine requestLine) throws Exception
	{

		String operationCode = header.getMassRequestType();

		if ("ChangeOwnership".equalsIgnoreCase(operationCode))
		{
			ApTechAffiliate product = (ApTechAffiliate) massServices.getRelevantProduct(requestLine);

			if (product.isWireline())

			{
				// all wireline lines share a single request
				autoRequestForChangeOwnershipOperation = (autoRequestForChangeOwnershipOperation == null) ? autoLaunch.createNewRequest(header.getRequestExecutionDate(), operationCode, null) : autoRequestForChangeOwnershipOperation;
				autoRequestForChangeOwnershipOperation.setOperationInput(autoRequestForChangeOwnershipOperation.getRequestId());

				autoRequestForChangeOwnershipOperation.setRequestSetID(autoRequestSetID);

				submitRequestLine(requestLine, autoRequestForChangeOwnershipOperation.getRequestId());
				
			}

			else
			{
				super.submitSingleRequestLineJob(autoLaunch, autoRequestSetID, requestLine);
			}
		}

		else
		{
			super.submitSingleRequestLineJob(autoLaunch, autoRequestSetID, requestLine);
		}

	}
	
	
	/**
	 * Groups list jobs the same way, but judges wireline from the first line only and then puts
	 * every line of the list into the shared request. An empty list throws
	 * IndexOutOfBoundsException from get(0), which submitRequest records as a failed line.
	 */
	@Override
	protected void submitJob(AutoLaunch autoLaunch, String autoRequestSetID, List<MassRequestLine> requestLines) throws Exception
	{

		String operationCode = header.getMassRequestType();

		if ("ChangeOwnership".equalsIgnoreCase(operationCode))
		{
			ApTechAffiliate product = (ApTechAffiliate) massServices.getRelevantProduct(requestLines.get(0));

			if (product.isWireline())

			{
				// all wireline lines share a single request
				autoRequestForChangeOwnershipOperation = (autoRequestForChangeOwnershipOperation == null) ? autoLaunch.createNewRequest(header.getRequestExecutionDate(), operationCode, null) : autoRequestForChangeOwnershipOperation;
				autoRequestForChangeOwnershipOperation.setOperationInput(autoRequestForChangeOwnershipOperation.getRequestId());

				autoRequestForChangeOwnershipOperation.setRequestSetID(autoRequestSetID);
				
				// The loop body is the single statement that follows, with no braces.
				for (MassRequestLine requestLine: requestLines)

				submitRequestLine(requestLine, autoRequestForChangeOwnershipOperation.getRequestId());
				
			}

			else
			{
				super.submitJob(autoLaunch, autoRequestSetID, requestLines);
			}
		}

		else
		{
			super.submitJob(autoLaunch, autoRequestSetID, requestLines);
		}

	}
	
}
