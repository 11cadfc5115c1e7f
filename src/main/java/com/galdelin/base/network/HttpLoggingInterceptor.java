package com.galdelin.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its response through a Logger. Bodies are copied, never consumed, so the
 * caller still reads the whole response.
 */
public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Logger {
        void log(String message);
    }

    /**
     * NONE logs nothing; BASIC the request and response lines; HEADERS adds the headers; BODY adds
     * the text bodies.
     */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    /**
     * Volatile, so a level set from another thread applies from the next request on.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local, so a setLevel during the call cannot mix two levels within one
        // request.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        // The levels nest: BODY includes headers, and HEADERS includes the request and response
        // lines.
        boolean logHeaders = logBody || level == Level.HEADERS;

        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            // One-shot and duplex bodies could not be written twice, so they are not logged.
            if (requestBody.isOneShot() || requestBody.isDuplex() || !isText(requestBody.contentType())) {
                logger.log("(request body omitted)");
            } else {
                // Written into a separate Buffer; only repeatable bodies reach here, so the real
                // send can write the body again.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                // Uses the charset named in Content-Type, or UTF-8 when none is given.
                logger.log(buffer.readString(charsetOf(requestBody.contentType())));
            }
        }

        // Timed around proceed only, so the figure covers the network and later interceptors, not
        // the request logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // Rethrown unchanged; the caller sees the same failure, and the log only records it.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // response.request() is logged because its URL can differ from the original one after a
        // redirect.
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        // Non-text bodies such as images are not logged. Long.MAX_VALUE sets no size limit, so the
        // whole reply is copied into memory.
        if (logBody && response.body() != null && isText(response.body().contentType())) {
            // peekBody buffers a copy; the original body stays unread for the converter.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // A repeated header name gets one line per value.
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * Text, JSON, XML and form bodies are logged; a missing content type counts as text.
     */
    private static boolean isText(MediaType contentType) {
        if (contentType == null) {
            return true;
        }
        // For example, application/json; charset=utf-8 matches on the subtype "json", while
        // image/png matches none of the checks.
        String subtype = contentType.subtype().toLowerCase();
        return "text".equals(contentType.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType contentType) {
        // charset(UTF8) also falls back to UTF-8 when the type names no charset.
        return contentType == null ? UTF8 : contentType.charset(UTF8);
    }
}
