package edu.columbia.ccls.madamira;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

import edu.columbia.ccls.utils.Settings;

/**
 * Class that sends requests to a HTTP server. Useful when the calling program
 * desires to communicate with an instance of MADAMIRA that is running in
 * server or {@link MadamiraServer} mode.
 */
public class HttpRequestSender {
	private static final Logger logger = Logger.getLogger(HttpRequestSender.class.getSimpleName());
	private HttpClient httpClient;
	private File inputFile;
	private File outputFile;
	private int port;
	/**
	 * This field is static: each constructor call overwrites it for every instance, and send()
	 * reads whatever was set last.
	 */
	private static  String serverUrl;
	
	/**
	 * Creates a new HttpRequestSender.
	 * 
	 * Sets up a client for the {@link MadamiraServer} specified in 
	 * "http.server.url" and "http.server.port" of the <code>madamira.properties</code>
	 * file.
	 * @param inputResource a file containing an XML formatted requestdoc
	 * @param outputResource name of file to write output XML document to
	 */
	public HttpRequestSender(File inputResource, File outputResource) {
		this.inputFile = inputResource;
		this.outputFile = outputResource;
		Settings currSettings = Settings.getInstance();
		serverUrl = currSettings.getProperty("madamira.properties", "http.server.url");
		if (serverUrl == null) {
			logger.error("unable to obtain value for property http.server.url in madamira" +
				".propertiesDefaulting to localhost");
			serverUrl = "http://localhost:";
		}
		try {
			// A null or non-numeric value both make parseInt throw NumberFormatException, so a
			// missing property also falls back to 8080. A zero or negative value is not rejected.
			this.port = Integer.parseInt(currSettings.getProperty("madamira.properties", "http.server.port"));
		} catch (NumberFormatException nfe) {
			logger.error("invalid value for property http.server.port in madamira.properties must " +
			        "be an integer greater than 0. Defaulting to 8080");
			this.port = 8080;
	    }
		logger.debug("HTTP Client set up to send request to URL: " + serverUrl);
		this.httpClient = new DefaultHttpClient();
	}
	
	/**
	 * Sends a POST HTTP request containing the file specified in this classes
	 * contstructor to the server specified in this class constructor.
	 * @return false if the server could not be reached or the exchange failed, true otherwise
	 */
	public final boolean send() {
		try {
			HttpPost request = new HttpPost(serverUrl + Integer.toString(this.port));
			// A length of -1 marks the size as unknown, which is why the entity is sent chunked.
			FileInputStream inputStream = new FileInputStream(this.inputFile);
			InputStreamEntity reqEntity = new InputStreamEntity(
			    inputStream, -1);
			reqEntity.setContentType("application/xml");
			reqEntity.setChunked(true);
			request.setEntity(reqEntity);			
			System.out.println("executing request " + request.getRequestLine());
			long startTime = System.currentTimeMillis();
			HttpResponse response = null;
			HttpEntity entity = null;
			try {
				response = this.httpClient.execute(request);
				entity = response.getEntity();
			} catch (ConnectException e) {
				System.out.println(e.getMessage());
				logger.error(e.getMessage());
				inputStream.close();
				return false;
			}
			System.out.println(response.getStatusLine());
			if (entity != null) {
			    InputStream instream = response.getEntity().getContent();
			    BufferedReader in = new BufferedReader( new InputStreamReader( instream, "utf8" ) );
			    BufferedWriter out = new BufferedWriter( new OutputStreamWriter(
					    new FileOutputStream(this.outputFile), "utf8" ) );
			    String line = null;
			    StringBuilder lines = new StringBuilder();
			    System.out.println();
			    // readLine strips line terminators and "\n" is added back, so the file always has
			    // LF endings and a trailing newline.
			    while( ( line = in.readLine() ) != null ) {
			    	lines.append(line);
			        lines.append("\n");
			    }
			    // The time covers sending the request and reading the whole response, not writing
			    // the output file.
			    long endTime = System.currentTimeMillis();
			    System.out.println("Time taken: " + (endTime - startTime) + " msec");
			    in.close();
			    out.write(lines.toString());
			    out.flush();
			    out.close();

			}
			// Reads any remaining content so the connection can be released.
			EntityUtils.consume(entity);
		} catch (IOException e) {
	         e.printStackTrace();
	         return false;
	    } finally {
				// When HttpClient instance is no longer needed,
							// shut down the connection manager to ensure
							// immediate deallocation of all system resources
							this.httpClient.getConnectionManager().shutdown();       
	    }  
		// The finally block has shut down the connection manager, so this object can send only
		// once.
		return true;
	}

}
