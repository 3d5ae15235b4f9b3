/*
 * Starts the MADAMIRA server on a background thread, sends it two client requests and one plain
 * HTTP GET, then stops it by writing to a piped standard input. After that, a client run with no
 * server is expected to write no file. Settings caches madamira.properties, so the test loads that
 * file first and then changes the cached port by reflection. The server thread starts only after
 * that edit.
 */
package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.columbia.ccls.utils.Settings;

/**
 * MADAMIRA -s serves two client requests (MADAMIRA -i -o -c) on a free loopback port, answers a GET
 * with 405 and stops on "stop"; a client with no server writes nothing.
 */
class ServerClientTest {

	@Test
	void serverAnswersClientsAndStops(@TempDir Path dir) throws Exception {
		int port;
		// Binding port 0 makes the system choose a free port. The probe socket is closed at once
		// so the server can bind that port.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		// Loads and caches madamira.properties so its entry exists in the map. Without this call,
		// loaded.get below would return null.
		Settings.getInstance().getProperty("madamira.properties", "http.server.port");
		Field files = Settings.class.getDeclaredField("files");
		files.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, Properties> loaded = (Map<String, Properties>) files.get(Settings.getInstance());
		// Later getProperty calls return this port, because Settings reads each file only once and
		// then answers from the cache.
		loaded.get("madamira.properties").setProperty("http.server.port", Integer.toString(port));

		InputStream stdin = System.in;
		PipedOutputStream console = new PipedOutputStream();
		// The server reads its console from System.in. The pipe lets the finally block send "stop"
		// to it later.
		System.setIn(new PipedInputStream(console));
		Thread server = new Thread(() -> MADAMIRA.main(new String[] { "-s", "-msaonly" }));
		server.start();
		try {
			// Waits until the server accepts connections; on timeout the first send fails instead.
			waitForPort(port);
			String first = send("examples/server/request1.xml", dir.resolve("out1.xml"));
			assertTrue(first.contains("<morph_feature_set diac=\"*ahaba\" pos=\"verb\"/>"), first);
			assertTrue(first.contains("<tokenized scheme=\"ATB\">"), first);
			String second = send("examples/server/request2.xml", dir.resolve("out2.xml"));
			assertTrue(second.contains("<out_doc id=\"doc2\">") && second.contains("<out_seg id=\"s2\">"), second);
			assertTrue(second.contains("gloss=\"book\""), second);
			// Only POST is served; a GET is answered at once rather than left hanging.
			HttpURLConnection get = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
			// Sets a read timeout so a server that never answers the GET cannot block the test.
			get.setReadTimeout(10000);
			assertEquals(405, get.getResponseCode());
		} finally {
			// Sent in finally so the server thread is told to stop even when an assertion fails.
			// join waits at most 30 seconds before the isAlive check.
			console.write("stop\n".getBytes(StandardCharsets.UTF_8));
			console.flush();
			server.join(30000);
			System.setIn(stdin);
		}
		assertFalse(server.isAlive());

		Path none = dir.resolve("none.xml");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			MADAMIRA.main(new String[] { "-i", "examples/server/request1.xml", "-o", none.toString(), "-c" });
		} finally {
			System.setOut(stdout);
		}
		// With the server gone, the client is expected to print the refused connection and write
		// no output file.
		assertTrue(printed.toString().contains("Connection refused"), printed.toString());
		assertFalse(printed.toString().contains("Output written") || Files.exists(none));
	}

	private static String send(String request, Path out) throws Exception {
		MADAMIRA.main(new String[] { "-i", request, "-o", out.toString(), "-c" });
		return Files.readString(out);
	}

	private static void waitForPort(int port) throws Exception {
		// Tries up to 300 times with 100 ms pauses, about 30 seconds, and returns without error
		// even if the port never opens.
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("localhost", port)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
	}
}
