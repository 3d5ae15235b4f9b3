package edu.columbia.ccls.madamira;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

import edu.columbia.ccls.utils.Settings;

/**
 * Class that implements an HTTP server that accepts POST requests and 
 * queues them for processing by a single executing instance of
 * {@link MADAMIRA}. 
 */
public class MadamiraServer {
	private static final Logger logger = Logger.getLogger(MadamiraServer.class.getSimpleName());
	private HttpServer server;
    private int requestCount = 0;
    private int port;
    private Marshaller marshaller;
    private BlockingQueue<QueuedRequest> requestQueue;
    private int bufferSize;
    private final Thread processThread;
    
    /**
     * Creates the HttpServer. Does NOT start it
     * running, just creates the object
     * whose {@link #start()} method
     * can be called begin receiving requests and
     * which {@link #stop()} method
     * can be called to shutdown the server.
     * @param madamira instance of {@link MADAMIRA}
     * 	that processes the requests. Must be non-null.
     * @throws IOException if the http port can't be opened.
     */
    public MadamiraServer(final MADAMIRA madamira) throws IOException {
    	Settings currSettings = Settings.getInstance();
    	try {
		    this.port = Integer.parseInt(currSettings.getProperty("madamira.properties", "http.server.port"));
		} catch (NumberFormatException nfe) {
			logger.error("invalid value for property http.server.port in madamira.properties must be" +
			        " an integer greater than 0. Defaulting to 8080");
			this.port = 8080;
	    }
        // A backlog of 0 leaves the queue length of pending connections to the system default.
        this.server = HttpServer.create(new InetSocketAddress(this.port), 0);
        this.server.createContext("/", new RequestHandler());
        // Handler threads only enqueue; all processing is done by the single process thread.
        this.server.setExecutor(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
        try {
        	this.bufferSize = Integer.parseInt(
        			currSettings.getProperty("madamira.properties", "server.buffersize"));
        } catch (NumberFormatException nfe) {
			logger.error("invalid value for property server.buffersize in madamira.properties must be" +
			        " an integer greater than 0. Defaulting to 1000");
			this.bufferSize = 1000;
		}
        // The capacity bounds how many requests can wait; once it is full, new requests are
        // dropped. A value of 0 or less makes ArrayBlockingQueue throw IllegalArgumentException.
        this.requestQueue = new ArrayBlockingQueue<QueuedRequest>(bufferSize);
        this.processThread = new Thread("processThread") {
        	@Override
        	public final void run() {  
        		// Throwing InterruptedException clears the interrupt flag, so an interrupt during
        		// take() is not seen here; the null sentinel from stop() is what reliably ends the
        		// loop.
        		while(!processThread.isInterrupted()) {
        			try {
		        		QueuedRequest queuedRequest = requestQueue.take();
		        		InputStream requestBody = queuedRequest.requestBody;
		        		OutputStream responseBody = queuedRequest.responseBody;
		        		if (requestBody == null) {
		        			//server shutting down
		        			break;
		        		}
		        		long nowTime = System.currentTimeMillis();
		        		try {
		        			// A failure while processing is logged and the loop goes on; the
		        			// streams are still closed below.
		        			madamira.process(requestBody, responseBody);
		        		} catch (Exception e) {
		        			logger.error("Server was unable to write output as connection was aborted" +
		        				" by client. Time taken by MADAMIRA was " + 
		        					(System.currentTimeMillis() - nowTime) + " msec.  " + e.getMessage());
		        		}
		        		requestBody.close();
		        		responseBody.flush();
		        		// Closing the response body finishes the exchange on the client side.
		        		responseBody.close();
        			} catch (InterruptedException ie) {
        				logger.error("Unable to get queued request " + ie.getMessage());
        			} catch (IOException ie) {
        				logger.error("Unable to read or write request to/from http port " +
        						ie.getMessage());
        			}
		        }
        		System.out.println("Server stopped.");
        		logger.debug("main process thread ending...");
        	}
        };  
        try {
        	JAXBContext jc = JAXBContext.newInstance(
                    "edu.columbia.ccls.madamira.configuration");
            this.marshaller = jc.createMarshaller();    
            this.marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
        } catch (JAXBException e) {
        	logger.error("Unable to create JAXB context...");
        }        
        logger.debug("HTTP Server inputStream listening on port " + Integer.toString(this.port));
    }
    
    /**
     * Starts the server.
     */
    public final void start() {
    	// The HTTP server starts first; requests received before the process thread runs simply
    	// wait in the queue.
    	this.server.start();
    	this.processThread.start();
    }
    
    /**
     * Shuts down the server.
     */
    public final void stop() {
    	System.out.println("stopping server...");
    	// A delay of 0 stops the server without waiting for open exchanges.
    	this.server.stop(0);
    	((ExecutorService) this.server.getExecutor()).shutdown();
    	processThread.interrupt();
    	// Requests queued ahead of this sentinel are still processed before the process thread
    	// exits.
    	this.requestQueue.offer(new QueuedRequest(null, null));
    }
    
    /**
     * Request and response streams of a queued HTTP POST request.
     */
    final class QueuedRequest {
    	InputStream requestBody;
    	OutputStream responseBody;
    	QueuedRequest(InputStream in, OutputStream out) {
    		this.requestBody = in;
    		this.responseBody = out;
    	}
    }
	
    /**
     * Handler for receiving a HTTP POST request.
     */
	final class RequestHandler implements HttpHandler {
		private MadamiraServer server;
		RequestHandler() {
			this.server = MadamiraServer.this;
		}
	    /**
	     * Waits for incoming HTTP requests then puts
	     * them on a queue to be processed by 
	     * the server's instance of {@link MADAMIRA}.
	     */
	    public final void handle(final HttpExchange t)
	            throws IOException {
	        String req = t.getRequestMethod();
	        // Other methods get status 405 with no body.
	        if (req.equalsIgnoreCase("POST")) {
	        	logger.debug("Received POST");
	        	Headers h = t.getResponseHeaders();
	            h.set("Content-Type", "text/plain");
	            // Status 200 with length 0 (chunked) is sent before the request is queued, so the
	            // client always sees 200, even when processing fails or the request is dropped.
	            t.sendResponseHeaders(200, 0);
	            InputStream requestBody = t.getRequestBody();
	            OutputStream responseBody = t.getResponseBody();
	            int requestNumber;
	            synchronized (this.server) {
	            	requestNumber = this.server.requestCount++;
	            }
	            logger.debug("processing request# " + requestNumber);
	            // offer does not block: when the queue is full, the request is only logged and
	            // never processed.
	            if (!server.requestQueue.offer(server.new QueuedRequest(requestBody, responseBody))) {
	            	logger.error("Server overloaded... unable to process request. ");
	            	requestBody.close();
	            	responseBody.close();
	            }
	        } else {
	        	t.sendResponseHeaders(405, -1);
	        	t.close();
	        }
	    } 
    }

}
