/*
 * Holds the SDK's process-wide configuration in static fields: credentials, the target
 * environment, the SSL verification flag, and client and device descriptors. Callers read and
 * write them through static getters and setters, or directly through the public fields. The class
 * is abstract and has only static members, so every caller shares one configuration. getApiBase
 * turns the current mode into a base address and throws until setMode has been called, so the mode
 * must be set before anything asks for it. Most mutable fields are volatile, so a value set on one
 * thread is seen by later reads on others, but nothing groups several settings into one atomic
 * update.
 */
package com.pelvetor.overseapay.sdk;

public abstract class OverseaPay {
    public final static String API_BASE_LIVE = "https://qrpay.example/api/";
    public final static String API_BASE_TEST = "https://qrpay.example/api/";
    public final static String API_BASE_DEV  = "http://op-localhost/api";
    public final static String VERSION = "2.2.3";
    /**
     * These four credential fields are public and are assigned directly; apiKey, privateKey and
     * privateKeyPath have no accessors here, and all four start as null.
     */
    public static volatile String apiKey;
    public static volatile String appId;
    public static volatile String privateKey;
    public static volatile String privateKeyPath;
    /**
     * Default language value; unlike most settings it is not volatile, so a change made on one
     * thread has no visibility guarantee for another.
     */
    public static String AcceptLanguage = "zh-CN";
    /**
     * Starts true, so certificate checking stays on unless setVerifySSL(false) is called.
     */
    private static volatile boolean verifySSL = true;
    private static volatile String deviceNo;
    private static volatile String os;
    private static volatile String platform;
    private static volatile String osVersion;
    private static volatile String appType;
    private static volatile String appVersion;
    private static volatile String apiVersion;
    private static volatile String operatorToken;
    private static volatile String submitToken;
    private static volatile String secretKey;
    /**
     * Starts null and is not volatile; while it is null, getApiBase throws.
     */
    private static Mode mode;
    public static Boolean DEBUG = false;
    /**
     * Sets whether or not the SDK verifies the server certificate.
     *
     * @param verifySSL true if the SDK verifies the server certificate.
     */
    public static void setVerifySSL(boolean verifySSL) {
        OverseaPay.verifySSL = verifySSL;
    }
    /**
     * @return true if verifySSL is enabled
     */
    public static boolean getVerifySSL() {
        return verifySSL;
    }
    /**
     * @return api base path for the current mode
     */
    public static String getApiBase() {
        // Enum constants are singletons, so identity comparison is exact, and a null mode matches
        // no branch and reaches the exception. Example: after setMode(Mode.DEV) this returns
        // API_BASE_DEV.
        if(mode == Mode.LIVE) {
            return API_BASE_LIVE;
        } else if (mode == Mode.TEST) {
            return API_BASE_TEST;
        } else if (mode == Mode.DEV) {
            return API_BASE_DEV;
        } else {
            // The exception is unchecked, so callers are not forced at compile time to handle an
            // unset mode.
            throw new RuntimeException("Mode has not been set");
        }
    }
    /**
     * Sets the api version.
     * @param apiVersion The api version
     */
    public static void setApiVersion(String apiVersion) {
        OverseaPay.apiVersion = apiVersion;
    }
    /**
     * Set some relative header values.
     * @param appId The app id
     */
    public static void setAppId(String appId) {
        OverseaPay.appId = appId;
    }
    /**
     * Set some relative header values.
     * @param os The OS type
     */
    public static void setOs(String os) {
        OverseaPay.os = os;
    }
    /**
     * Set some relative header values.
     * @param appType The app type
     */
    public static void setAppType(String appType) {
        OverseaPay.appType = appType;
    }
    /**
     * Set some relative header values.
     * @param appVersion The app version
     */
    public static void setAppVersion(String appVersion) {
        OverseaPay.appVersion = appVersion;
    }
    /**
     * Get relative values
     */
    public static String getDeviceNo() {
        return OverseaPay.deviceNo;
    }
    public static String getOs() {
        return OverseaPay.os;
    }
    public static String getAppType() {
        return OverseaPay.appType;
    }
    public static String getAppVersion() {
        return OverseaPay.appVersion;
    }
    public static String getApiVersion() {
        return OverseaPay.apiVersion;
    }
    public static String getOsVersion() {
        return OverseaPay.osVersion;
    }
    public static void setOsVersion(String osVersion) {
        OverseaPay.osVersion = osVersion;
    }
    public static Mode getMode() {
        return mode;
    }
    public static void setMode(Mode mode) {
        OverseaPay.mode = mode;
    }
    public static void setDeviceNo(String deviceNo) {
        OverseaPay.deviceNo = deviceNo;
    }
    public static String getOperatorToken() {
        return OverseaPay.operatorToken;
    }
    public static void setOperatorToken(String operatorToken) {
        OverseaPay.operatorToken = operatorToken;
    }
    public static String getSubmitToken() {
        return OverseaPay.submitToken;
    }
    public static void setSubmitToken(String submitToken) {
        OverseaPay.submitToken = submitToken;
    }
    /**
     * Header name strings, each with the X-OverseaPay- prefix; several pair with fields above,
     * such as OPERATOR_TOKEN with operatorToken.
     */
    public interface HeaderFields {
        String USER_AGENT = "X-OverseaPay-Client-User-Agent";
        String APP_VERSION = "X-OverseaPay-AppVersion";
        String APP_TYPE = "X-OverseaPay-AppType";
        String PLATFORM = "X-OverseaPay-Platform";
        String OPERATOR_TOKEN = "X-OverseaPay-OperatorToken";
        String SUBMIT_TOKEN = "X-OverseaPay-SubmitToken";
        String API_VERSION = "X-OverseaPay-ApiVersion";
        String OS = "X-OverseaPay-Os";
        String OS_VERSION = "X-OverseaPay-OsVersion";
    }

    /**
     * Selects which of the three API_BASE constants getApiBase returns.
     */
    public enum Mode {
        LIVE, DEV, TEST
    }
    public static String getPlatform() {
        return platform;
    }
    public static void setPlatform(String platform) {
        OverseaPay.platform = platform;
    }
    public static String getSecretKey() {
        return secretKey;
    }
    public static void setSecretKey(String secretKey) {
        OverseaPay.secretKey = secretKey;
    }
}
