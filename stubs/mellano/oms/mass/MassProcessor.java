// Stand-in for the host platform's MassProcessor; derived from this project's calls.
package mellano.oms.mass;

import java.util.List;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.ocs.AutoLaunch;

public class MassProcessor {
    public MassDetails details;
    public MassHeader header;
    public MassParser parser;
    public MassRequestEntity requestEntity;
    public int requestLinesCounter;

    public MassProcessor() {
    }

    public void commitTransaction() {
    }

    /** A failed result whose reject reason is the one given; the request, if one was made, is kept rejected with that reason (logged). */
    public MassResult failRequest(Object arg0) {
        if (requestEntity != null) {
            requestEntity.setStatus(MassRequestEntity.Status.REJECTED);
            requestEntity.setFailReason(arg0 != null ? arg0.toString() : null);
            new mellano.epi.log.Log("MassProcessor").info("mass request " + requestEntity.getMassRequestID() + " rejected: " + arg0);
        }
        MassResult result = new MassResult();
        result.setStatus(false);
        result.setRejectReason(arg0 != null ? arg0.toString() : null);
        return result;
    }

    /** Reads the request file with the parser of its kind (the factory's): its header and details become the request's. */
    protected MassResult parseFile(String arg0) {
        parser = mellano.epi.host.Instances.<MassParserFactory>create(MassParserFactory.class).getParser(arg0);
        if (!(parser instanceof MassCSVParser)) return failRequest("not a request file: " + arg0);
        try {
            ((MassCSVParser) parser).init(arg0);
        } catch (java.io.FileNotFoundException e) {
            return failRequest(e.getMessage());
        }
        MassResult result = ((MassCSVParser) parser).validate();
        if (!result.getStatus()) return failRequest(result.getRejectReason());
        requestEntity.setStatus(MassRequestEntity.Status.INPROCESS);
        requestEntity.setStatusDate(new java.util.Date());
        header = parser.getMassHeader();
        requestEntity.setMassRequestType(header.getMassRequestType());
        requestEntity.setExecutionDate(header.getRequestExecutionDate());
        requestEntity.setHeaderData(header);
        details = parser.getMassDetails();
        requestEntity.setDetailsData(details);
        return result;
    }

    /**
     * The host's mass engine after the request was read: its lines are submitted as jobs (submitRequest); a failure rejects
     * the request. Then the host's auto-launch runs the jobs that are due (runDueJobs).
     */
    public MassResult processPopulation() {
        startTransaction();
        try {
            submitRequest(parser);
        } catch (Exception e) {
            return failRequest(e.getMessage());
        } finally {
            commitTransaction();
        }
        runDueJobs();
        MassResult result = new MassResult();
        result.setStatus(true);
        return result;
    }

    /** The lines submitted under each job of the request, in order. */
    private final java.util.Map<String, List<MassRequestLine>> jobLines = new java.util.LinkedHashMap<>();

    /**
     * Each job of the request whose execution date has come runs, as the host's auto-launch runs it, with the worker that
     * the host's mass configuration (/mass-workers.properties) names for the request type (made by the factory), given
     * the job, the request, its header, details and the job's lines: completed (CO) when it succeeds; a failure fails the
     * job (FA), its message the fail reason of the job's first line. A type no worker is configured for runs none.
     */
    protected void runDueJobs() {
        String worker = mellano.epi.host.Instances.load("/mass-workers.properties").getProperty(header.getMassRequestType());
        if (worker == null || header.getRequestExecutionDate() != null && header.getRequestExecutionDate().after(new java.util.Date())) return;
        for (java.util.Map.Entry<String, List<MassRequestLine>> job : jobLines.entrySet()) {
            FutureRequest request = AutoLaunch.getInstance().getRequestByRequestId(job.getKey());
            try {
                MassWorkerBase run = mellano.epi.host.Instances.create(Class.forName(worker.trim()));
                run.jobID = job.getKey();
                run.massRequestID = requestEntity.getMassRequestID() == null ? null : requestEntity.getMassRequestID().toString();
                run.massHeader = header;
                run.massDetails = details;
                run.massRequestLines = job.getValue();
                mellano.oms.infra.ErrorCode code = run.execute();
                request.setRequestStatus(code == mellano.oms.infra.ErrorCode.successCN ? mellano.oms.infra.domains.RequestStatusTP.CO : mellano.oms.infra.domains.RequestStatusTP.FA);
            } catch (Exception e) {
                request.setRequestStatus(mellano.oms.infra.domains.RequestStatusTP.FA);
                ((MassRequestLineEntity) MassRequestLineEntity.findByJobID(job.getKey()).get(0)).setFailReason(e.getMessage());
            }
        }
    }

    private Object fileName;

    public void setFileName(Object arg0) {
        fileName = arg0;
    }

    public void startTransaction() {
    }

    /** One request (job) of the set for the lines, each line kept under that job. */
    protected void submitJob(AutoLaunch arg0, String arg1, List<MassRequestLine> arg2) throws Exception {
        FutureRequest job = arg0.createNewRequest(header.getRequestExecutionDate(), header.getMassRequestType(), null);
        job.setOperationInput(job.getRequestId());
        job.setRequestSetID(arg1);
        for (MassRequestLine line : arg2) submitRequestLine(line, job.getRequestId());
    }

    /** A mass request of the file: read (parseFile), kept, then its lines submitted (processPopulation); a failure rejects it. */
    public MassResult submitMassRequestFile(ProcessorRequest arg0, AsyncMassCallback arg1) {
        MassResult result;
        startTransaction();
        try {
            requestEntity = MassRequestEntity.create();
            setFileName(arg0.getFileName());
            requestEntity.setFileName(arg0.getFileName());
            result = parseFile(arg0.getFilePath());
        } catch (Exception e) {
            result = failRequest(e.getMessage());
        } finally {
            commitTransaction();
        }
        if (result.getStatus()) result = processPopulation();
        if (result.getStatus()) result.setRequestID(requestEntity.getMassRequestID());
        return result;
    }

    /**
     * The request type's pre-processor (mellano.oms.mass.&lt;type&gt;MassPreProcessor, else the base one) checks the
     * request (a reject stops it), then each line it gives back from a parsed line (a line, or a list of lines and
     * lists) is submitted as a job of one new request set.
     */
    @SuppressWarnings("unchecked")
    protected void submitRequest(MassParser arg0) throws Exception {
        MassPreProcessor preProcessor;
        try {
            preProcessor = mellano.epi.host.Instances.create(Class.forName(MassPreProcessor.class.getPackage().getName() + "." + header.getMassRequestType() + "MassPreProcessor"));
        } catch (ClassNotFoundException e) {
            preProcessor = mellano.epi.host.Instances.create(Class.forName(MassPreProcessor.class.getPackage().getName() + ".MassPreProcessorBase"));
        }
        preProcessor.init(header, details);
        MassResult valid = preProcessor.validate();
        if (!valid.getStatus()) throw new Exception(valid.getRejectReason());
        AutoLaunch autoLaunch = AutoLaunch.getInstance();
        String set = autoLaunch.createRequestSet().getID();
        while (arg0.hasNext()) {
            MassRequestLine line = arg0.getNextRequestLine();
            if (line == null) continue;
            Object processed = preProcessor.process(line);
            for (Object each : processed instanceof List ? (List<?>) processed : java.util.Collections.singletonList(processed)) {
                if (each instanceof List) submitJob(autoLaunch, set, (List<MassRequestLine>) each);
                else submitSingleRequestLineJob(autoLaunch, set, (MassRequestLine) each);
            }
        }
    }

    /** The line's entity under the request and that job: its keys, its source line and when. */
    protected void submitRequestLine(MassRequestLine arg0, String arg1) throws Exception {
        MassRequestLineEntity entity = MassRequestLineEntity.create(requestEntity.getMassRequestID(), requestLinesCounter++);
        entity.setJobID(arg1);
        entity.setKey0(arg0.getKey0() == null ? null : arg0.getKey0().toString());
        entity.setKey1(arg0.getKey1());
        entity.setSourceLineNubmer(arg0.getRequestLineNumber());
        entity.setStatusDate(new java.util.Date());
        jobLines.computeIfAbsent(arg1, k -> new java.util.ArrayList<>()).add(arg0);
    }

    protected void submitSingleRequestLineJob(AutoLaunch arg0, String arg1, MassRequestLine arg2) throws Exception {
        submitJob(arg0, arg1, java.util.Collections.singletonList(arg2));
    }
}
