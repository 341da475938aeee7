package com.valnerio.videoapp;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Answers the app's requests on 127.0.0.1:80, where the test hosts file sends ads.example and
 * img.youtube.com, and records each request's path and query.
 */
public class LocalServer implements AutoCloseable {

	public final List<String> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public LocalServer(String path, int status, byte[] body) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext(path, exchange -> {
			requests.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	/** Runs the main looper, where AQuery answers, until done holds or ten seconds pass. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
