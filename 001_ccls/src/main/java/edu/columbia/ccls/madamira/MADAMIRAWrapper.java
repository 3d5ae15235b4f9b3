/*
 * Builds one MADAMIRA instance for a set of dialects and runs its processInput on a fixed thread
 * pool sized to the processor count. processString submits the input as a task and blocks until
 * the result is ready; because the method is synchronized, calls on one wrapper run one after
 * another. Construct the wrapper, call processString as often as needed, then call shutdown once.
 * After shutdown both fields are null, so no further processing can be requested.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.madamira.configuration.MadamiraInput;
import edu.columbia.ccls.madamira.configuration.MadamiraOutput;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class MADAMIRAWrapper {
    private static Logger logger = Logger.getLogger(MADAMIRAWrapper.class.getSimpleName());
    private MADAMIRA madamira;
    private ExecutorService executor;
    /**
     * Holds every LanguageOrDialect value and is used by the no-argument constructor.
     */
    private static final Set<LanguageOrDialect> allDialects;
    
    static {
        var dials = LanguageOrDialect.values();
        allDialects = new HashSet<>();
        for (var d : dials) {
            allDialects.add(d);
        }
    }

    public MADAMIRAWrapper() {
        this(allDialects);
    }
    
    public MADAMIRAWrapper(Set<LanguageOrDialect> dialects) {
        logger.info("Initializing MADAMIRA in wrapper mode... ");
        long startTime = System.currentTimeMillis();
        madamira = new MADAMIRA(dialects);
        executor = Executors.newFixedThreadPool(
                        Runtime.getRuntime().availableProcessors());
        logger.info("Initialized MADMAIRA in (ms): " +
		        (System.currentTimeMillis() - startTime));
    }

    public synchronized MadamiraOutput processString(
        final MadamiraInput input) throws ExecutionException, InterruptedException
    {
        // An exception thrown by processInput reaches the caller wrapped in the ExecutionException
        // thrown by get.
        Future<MadamiraOutput> futureOutput = executor.submit(new Callable<MadamiraOutput>() {
            @Override
            public MadamiraOutput call() throws Exception {
                return madamira.processInput(input);
            }
        });
        return futureOutput.get();
    }

    public void shutdown() {
        executor.shutdown();
        executor = null;
        madamira = null;
    }
}
