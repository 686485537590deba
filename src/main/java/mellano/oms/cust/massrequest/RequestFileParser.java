package mellano.oms.cust.massrequest;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Provides functionality for parsing of Request File  
 */
public class RequestFileParser {

    private static final Log log = LogManagerFactory.get().find(MassLoad.class);

    // reader of the request file
    private BufferedReader requestReader = null;

    // parsed request
    protected MassRequest request = null;
    
    // indicates whether validation should be performed
    private boolean performValidation = false;
    
    // indicates whether population should be loaded
    private boolean loadPopulation = false;
    
    // line following the last line of details section
    private int populationOffset = 0;

    /**
     * Section markers are compared case-insensitively with the whole first field of a line, and
     * the three sections must appear in this order.
     */
    private final String headerKeyword = "###HEADER###";
    private final String detailsKeyword = "###REQUEST DETAILS###";
    private final String populationKeyword = "###POPULATION###";
    private final String populationDetailsFieldName = "populationDetails";


    /**
     * Load Request File to Mass Request object in memory
     * 
     * @param fileName name of the Request to be loaded
     * @param request destination request object
     * @param loadPopulation whether population should be loaded
     * @param performValidation whether validation should be performed
     * 
     * @return Error code
     */
    public ErrorCode loadRequest(String fileName, MassRequest request, boolean loadPopulation, boolean performValidation) {
        // The name is resolved under MassInputDirectory. Per-call state lives in fields, so one
        // instance must not run two loads at once.
        ErrorCode returnCode = ErrorCode.successCN;

        // get directory where to read from
        String sourceDir = MassRequestInitializer.getInstance().getMassInputDirectory();
        if (sourceDir == null) {
            log.error("MassInputDirectory attribute of Mass Request Initializer service doesn't exist or empty");
            return ErrorCode.errorCN;
        }

        fileName = sourceDir + "/" + fileName;

        this.performValidation = performValidation;
        this.loadPopulation = loadPopulation;
        this.request = request;

        try {
            File requestFile = new File(fileName);
            // Canonical paths resolve ".." and symbolic links, so a name such as "../x.csv" that
            // lands outside the input directory is refused as not found.
            if (!isInsideDirectory(requestFile, new File(sourceDir + "/"))) {
                throw new FileNotFoundException(fileName);
            }
            requestReader = new BufferedReader(new FileReader(requestFile));
            if (requestReader == null) {
                throw new FileNotFoundException(fileName);
            }
            // A limit of file length + 1 lets reset() rewind after a full read. Because of the int
            // cast, files over 2 GB give a negative limit, which mark() rejects with
            // IllegalArgumentException.
            requestReader.mark((int)requestFile.length() + 1);

            // Parse the request from the request reader
            if ((returnCode = parse()) != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(MsgImpl.FailedToParseRequestFile, fileName);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            // Second pass over the raw text that counts population lines whether or not
            // loadPopulation is set.
            requestReader.reset();
            // moving reader to the population section
            String line = null;
            // Here the marker is found anywhere in the line and case-sensitively, unlike the
            // parser's case-insensitive first-field match.
            while (((line = requestReader.readLine()) != null) && (line.indexOf(populationKeyword) == -1)) {}
            int populationNumberOfLines = 0;
            String requestPopulationLine = requestReader.readLine();
            while (requestPopulationLine != null) {
                // Lines made only of commas, as spreadsheets export for blank rows, are not
                // counted.
                if (!requestPopulationLine.replaceAll(",", "").equals("")) {
                    populationNumberOfLines++;
                }
                requestPopulationLine = requestReader.readLine();
            }
            // take away the line of request population with population field names
            request.setNumberOfPopulationLines(populationNumberOfLines - 1);
        } catch (FileNotFoundException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } catch (IOException e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } finally {
            if (requestReader != null) {
                try {
                    requestReader.close();
                } catch (IOException e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    returnCode = ErrorCode.errorCN;
                } catch (Exception e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    returnCode = ErrorCode.errorCN;
                }
            }
        }
        log.debug("Request File " + fileName + " was loaded without" + " errors");
        return returnCode;
    }

    /**
     * True only for strict descendants. Path.startsWith compares whole name elements, so "/in2/a"
     * is not inside "/in", and the directory itself does not count as inside.
     */
    private static boolean isInsideDirectory(File file, File dir) throws IOException {
        Path filePath = file.getCanonicalFile().toPath();
        Path dirPath = dir.getCanonicalFile().toPath();
        return filePath.startsWith(dirPath) && !filePath.equals(dirPath);
    }
    /**
     * Relies on the mark set in loadRequest. validate() reads to the end, so the reader is
     * rewound, and then each section reader continues where the previous one stopped.
     */
    protected ErrorCode parse() throws IOException {
        ErrorCode returnCode = ErrorCode.successCN;
        // perform validation of the Request File
        if (performValidation && (returnCode = validate()) != ErrorCode.successCN) {
            return returnCode;
        }
        // going to the beginning of file, to start the parsing
        requestReader.reset();
        int csvLineCounter = 0;
        // reading and parsing of header section
        csvLineCounter = readHeader(csvLineCounter);
        // reading and parsing of details section
        csvLineCounter = readDetails(csvLineCounter);
        // reading and parsing of population section
        if (loadPopulation) {
            readPopulation(csvLineCounter);
        }
        return returnCode;
    }

    /**
     * Read the header section 
     * 
     * @param csvLineCounter total lines read by the parser to this moment 
     * 
     * @return total CVS lines read by the parser to this moment 
     * 
     * @throws IOException
     */
    private int readHeader(int csvLineCounter) throws IOException {
        // Lines before the header marker are kept as header lines too, and the details marker is
        // consumed here. An empty line splits to one empty field and is stored, while a comma-only
        // line splits to no fields and ends the section uncounted. The keys therefore count only
        // the lines that were consumed and had at least one field.
        boolean endOfHeader = false;
        Map<Integer, List<String>> header = new HashMap<Integer, List<String>>();
        request.setHeader(header);
        List<String> csvLine;
        do {
            csvLine = readCSVLine();
            // EOF or Empty line means End Of Header
            if (csvLine == null || csvLine.size() == 0) {
                endOfHeader = true;
                continue;
            }
            ++csvLineCounter;
            if (csvLine.get(0).compareToIgnoreCase(headerKeyword) == 0) {
                // skip header section identifier
                continue;
            }
            if (csvLine.get(0).compareToIgnoreCase(detailsKeyword) == 0) {
                // Detail section identifier;
                // end of header;
                // do not add this line to the Header Map
                endOfHeader = true;
                continue;
            }
            // add line to the header map
            header.put(csvLineCounter, csvLine);
        } while (!endOfHeader);
        return csvLineCounter;
    }

    /**
     * Read details section 
     * 
     * @param csvLineCounter total lines read by the parser to this moment  
     * 
     * @return total CVS lines read by the parser to this moment 
     * 
     * @throws IOException
     */
    private int readDetails(int csvLineCounter) throws IOException {
        boolean endOfDetails = false;
        // HashMap gives no iteration order; callers that need file order must sort the line-number
        // keys.
        Map<Integer, List<String>> details = new HashMap<Integer, List<String>>();
        request.setDetails(details);
        List<String> csvLine;
        do {
            csvLine = readCSVLine();
            // if EOF or line is empty means end of Details
            if (csvLine == null || csvLine.size() == 0) {
                endOfDetails = true;
                continue;
            }
            ++csvLineCounter;
            // skip details section identifier
            if (csvLine.get(0).compareToIgnoreCase(detailsKeyword) == 0) {
                continue;
            }
            // population section identifier : end of detail section
            if (csvLine.get(0).compareToIgnoreCase(populationKeyword) == 0) {
                endOfDetails = true;
                continue;
            }
            // add parsed line to the details map
            details.put(csvLineCounter, csvLine);
            populationOffset = csvLineCounter + 1;
        } while (!endOfDetails);
        return csvLineCounter;
    }

    /**
     * Read population section 
     * 
     * @param csvLineCounter total lines read by the parser to this moment 
     * 
     * @throws IOException
     */
    private void readPopulation(int csvLineCounter) throws IOException {
        boolean endOfPopulation = false;
        // LinkedHashMap keeps file order. Its first entry is the first data line after the marker,
        // which loadRequest treats as the field-name row.
        Map<Integer, List<String>> population = new LinkedHashMap<>();
        request.setPopulation(population);
        List<String> csvLine;
        do {
            csvLine = readCSVLine();
            // Only end of file ends this section; blank lines and lines with no fields are skipped
            // but still counted, unlike in the header and details readers.
            if (csvLine == null) {
                endOfPopulation = true;
                continue;
            }
            ++csvLineCounter;
            // skip blank lines and population section identifiers
            if (csvLine.size() == 0 || (csvLine.size() == 1 && csvLine.get(0).isEmpty())
                    || csvLine.get(0).compareToIgnoreCase(populationKeyword) == 0) {
                continue;
            }
            // add data lines to the population map
            population.put(csvLineCounter, csvLine);
        } while (!endOfPopulation);
    }

    /**
     * Method is responsible for validation of the Request File
     * 
     * @return Error code :
     * 
     * @throws IOException
     */
    protected ErrorCode validate() throws IOException {
        return validateStructure();
    }

    /**
     * This method validates that the Request File contains all
     * required sections.
     * 
     * @return Error code
     * 
     * @throws IOException
     */
    protected ErrorCode validateStructure() throws IOException {
        ErrorCode returnCode = ErrorCode.successCN;
        // defining identifiers of sections that must be in the Request File
        String[] keywordsToFind = new String[] { headerKeyword, detailsKeyword, populationKeyword };
        // positioning reader at the beginning of the file
        requestReader.reset();
        List<String> requestLine = null;
        // Keywords are searched without rewinding, and each search resumes after the previous
        // match, so the markers must appear in order; a missing or misplaced marker gives 2000064.
        for (int itemIndex = 0; itemIndex < keywordsToFind.length; itemIndex++) {
            boolean itemFound = false;
            while ((requestLine = readCSVLine()) != null) {
                if (requestLine.size() != 0
                        && requestLine.get(0).compareToIgnoreCase(keywordsToFind[itemIndex]) == 0) {
                    itemFound = true;
                    break;
                }
            }
            if (!itemFound) {
                IlMessage msg = new IlMessage(MsgImpl.WrongFileStructure);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }

        return returnCode;
    }

    /**
     * Read a CSV line from the input buffer
     * 
     * @return List of strings composing the line
     * 
     * @throws IOException
     */
    protected List<String> readCSVLine() throws IOException {
        // Returns null at end of file, and also when a quoted field is still open at end of file,
        // which callers then read as end of file.
        List<String> result = null; // space to hold the current CVS line
        String line = null; // input line

        if ((line = requestReader.readLine()) != null) {
            if (result == null) {
                result = new Vector<String>();
            }

            // A quote starts quoting even inside a token, so ab"c,d"e gives the single field
            // abc,de. A doubled quote inside quotes gives one literal quote, and a quoted field
            // may span lines joined with '\n'. An empty last field is dropped, so a,"" gives [a].
            if (line.contains("\"")) {
                boolean endOfCSVLine = false;
                boolean escapeMode = false;
                char currentChar = 0;
                StringBuffer currentToken = new StringBuffer();
                while (!endOfCSVLine) {
                    for (int coursor = 0; coursor < line.length(); coursor++) {
                        currentChar = line.charAt(coursor);
                        // not in escape mode
                        if (!escapeMode) {
                            // a double quote is the beginning of escape mode
                            if (currentChar == '"') {
                                escapeMode = true;
                            }
                            // a comma is the end of the current token
                            else if (currentChar == ',') {
                                result.add(currentToken.toString());
                                currentToken = new StringBuffer();
                            }
                            // other character: appended to the current token
                            else {
                                currentToken.append(currentChar);
                            }
                        }
                        // in escape mode
                        else {
                            // a double quote
                            if (currentChar == '"') {
                                // either the next char is a double quote:
                                if (coursor < line.length() - 1 && line.charAt(coursor + 1) == '"') {
                                    // the current double quote is added to the current token
                                    currentToken.append('"');
                                    // and the cursor passes over the next double quote
                                    ++coursor;
                                }
                                // either end of escape mode
                                else {
                                    // end of escape mode
                                    escapeMode = false;
                                }
                            }
                            // other character : appended to the current token
                            else {
                                currentToken.append(currentChar);
                            }
                        }
                    }
                    // reaching the end of the line
                    if (!escapeMode) {
                        // add the last token
                        if (currentToken.length() > 0) {
                            result.add(currentToken.toString());
                        }
                        currentToken = new StringBuffer();
                        endOfCSVLine = true;
                    } else {
                        // append a line break
                        currentToken.append('\n');
                        // read the next line
                        if ((line = requestReader.readLine()) == null) {
                            result = null;
                            return result;
                        }
                    }
                }
            } else {
                // split drops trailing empty fields, so "a,,b," gives [a, "", b] and ",,," gives
                // an empty list.
                result.addAll(Arrays.asList(line.split(",")));
            }
        }

        return result;
    }
}
