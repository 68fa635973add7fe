/*
 * Every service call becomes one blocking POST: request, requestList and requestPage differ only
 * in the generic Type they pass to post, and Gson builds the answer as that Type. post reads
 * OverseaPay's static settings again on each call, so a change there applies to the next request.
 * It also writes the device number into HasDeviceNo params. A 2xx answer is parsed. Any other
 * status, and any IOException or GeneralSecurityException on the way, reaches the caller as one of
 * the declared exceptions.
 */
package com.pelvetor.overseapay.sdk.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelvetor.overseapay.sdk.OverseaPay;
import com.pelvetor.overseapay.sdk.OverseaPay.HeaderFields;
import com.pelvetor.overseapay.sdk.exception.ApiConnectionException;
import com.pelvetor.overseapay.sdk.exception.ApiException;
import com.pelvetor.overseapay.sdk.exception.AuthenticationException;
import com.pelvetor.overseapay.sdk.exception.ChannelException;
import com.pelvetor.overseapay.sdk.exception.InvalidRequestException;
import com.pelvetor.overseapay.sdk.exception.RateLimitException;
import com.pelvetor.overseapay.sdk.model.AbstractObject;
import com.pelvetor.overseapay.sdk.model.DataPageResult;
import com.pelvetor.overseapay.sdk.model.HasDeviceNo;
import com.pelvetor.overseapay.sdk.model.ListResult;
import com.pelvetor.overseapay.sdk.model.Result;
import com.pelvetor.overseapay.sdk.serializer.DataPageResultDeserializer;
import com.pelvetor.overseapay.sdk.serializer.ListResultDeserializer;
import com.pelvetor.overseapay.sdk.serializer.ResultDeserializer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The HTTP transport of every service: posts the params as JSON to the OverseaPay API
 * and reads the answer as a Result, ListResult or DataPageResult.
 */
public abstract class ApiResource {
    /**
     * The deserializers are registered on the raw classes, and they also serve parameterized forms
     * such as Result<OrderInfo>, because Gson matches a raw-class registration against every
     * parameterization of it.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Result.class, new ResultDeserializer())
            .registerTypeAdapter(ListResult.class, new ListResultDeserializer())
            .registerTypeAdapter(DataPageResult.class, new DataPageResultDeserializer())
            .create();

    protected static <T extends AbstractObject> Result<T> request(String path, Object params, Class<T> clazz)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {
        // Type arguments are erased at run time, so the Type is built explicitly: clazz OrderInfo
        // gives Result<OrderInfo>, and the deserializer gets that rather than a bare Result.
        return post(path, params, TypeToken.getParameterized(Result.class, clazz).getType());
    }

    protected static <T extends AbstractObject> ListResult<T> requestList(String path, Object params, Class<T> clazz)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {
        return post(path, params, TypeToken.getParameterized(ListResult.class, clazz).getType());
    }

    /**
     * Page queries pass a Map, such as the test's pageSize map; a HashMap is not a HasDeviceNo, so
     * post adds no deviceNo to it.
     */
    protected static <T extends AbstractObject> DataPageResult<T> requestPage(String path, Map<String, Object> params, Class<T> clazz)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {
        return post(path, params, TypeToken.getParameterized(DataPageResult.class, clazz).getType());
    }

    private static <R> R post(String path, Object params, Type type)
            throws InvalidRequestException, ApiConnectionException, RateLimitException, ApiException, AuthenticationException, ChannelException {
        // This writes into the caller's object, which keeps the device number after the call; the
        // test sees it sent as deviceNo POS-7.
        if (params instanceof HasDeviceNo) {
            ((HasDeviceNo) params).setDeviceNo(OverseaPay.getDeviceNo());
        }
        // String.replace swaps every {apiVersion} in the path for the configured version; with v3
        // the test expects a path ending in /api/pay/v3/pay/get.
        String url = OverseaPay.getApiBase() + path.replace("{apiVersion}", String.valueOf(OverseaPay.getApiVersion()));
        // A plain Gson is enough here, since the registered adapters only matter for reading. Gson
        // leaves null fields out by default, so fields that were never set are not sent.
        String body = new Gson().toJson(params);
        debug("POST " + url + "\n" + body);
        int status;
        String answer;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn instanceof HttpsURLConnection && !OverseaPay.getVerifySSL()) {
                trustAll((HttpsURLConnection) conn);
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Name and value pairs. A null value, such as the operator token after it is cleared,
            // is skipped below instead of being sent empty.
            String[][] headers = {
                    {HeaderFields.USER_AGENT, "OverseaPay Java SDK/" + OverseaPay.VERSION},
                    {HeaderFields.APP_VERSION, OverseaPay.getAppVersion()},
                    {HeaderFields.APP_TYPE, OverseaPay.getAppType()},
                    {HeaderFields.PLATFORM, OverseaPay.getPlatform()},
                    {HeaderFields.OPERATOR_TOKEN, OverseaPay.getOperatorToken()},
                    {HeaderFields.SUBMIT_TOKEN, OverseaPay.getSubmitToken()},
                    {HeaderFields.API_VERSION, OverseaPay.getApiVersion()},
                    {HeaderFields.OS, OverseaPay.getOs()},
                    {HeaderFields.OS_VERSION, OverseaPay.getOsVersion()},
                    {"Accept-Language", OverseaPay.AcceptLanguage},
                    {"Content-Type", "application/json; charset=UTF-8"}};
            for (String[] header : headers) {
                if (header[1] != null) {
                    conn.setRequestProperty(header[0], header[1]);
                }
            }
            // getOutputStream connects, so every header has to be set before this; calling
            // setRequestProperty on a connected HttpURLConnection throws IllegalStateException.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            status = conn.getResponseCode();
            // For a status of 400 or more, getInputStream throws, so the error body comes from
            // getErrorStream. That can be null when there is no body, and then the answer reads as
            // an empty string.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            answer = in == null ? "" : new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .lines().collect(Collectors.joining("\n"));
        } catch (IOException | GeneralSecurityException e) {
            throw new ApiConnectionException("Could not connect to " + url + ": " + e, e);
        }
        debug(status + " " + answer);
        // Only 2xx is parsed; an empty 2xx body makes Gson return null instead of throwing.
        if (status >= 200 && status < 300) {
            return GSON.fromJson(answer, type);
        }
        String message = "HTTP " + status + " from " + url + ": " + answer;
        // 402 becomes ChannelException and 429 becomes RateLimitException. Any status not listed,
        // 3xx and 5xx included, falls through to ApiException. The error body is not parsed; it is
        // only kept in the message.
        switch (status) {
            case 400:
            case 404:
                throw new InvalidRequestException(message, null);
            case 401:
            case 403:
                throw new AuthenticationException(message);
            case 402:
                throw new ChannelException(message, null);
            case 429:
                throw new RateLimitException(message, null);
            default:
                throw new ApiException(message, null);
        }
    }

    private static void trustAll(HttpsURLConnection conn) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        conn.setSSLSocketFactory(context.getSocketFactory());
        conn.setHostnameVerifier((host, session) -> true);
    }

    /**
     * Boolean.TRUE.equals is false for a null flag, so a DEBUG that is off or unset prints
     * nothing. post prints both the request and the status with its answer.
     */
    private static void debug(String text) {
        if (Boolean.TRUE.equals(OverseaPay.DEBUG)) {
            System.out.println(text);
        }
    }
}
