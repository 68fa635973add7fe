/*
 * Lists the result codes the API reports, each tied to the exact string returned by getValue.
 * Casing and spelling vary between codes, so compare by getValue rather than name().
 */
package com.pelvetor.overseapay.sdk.model;

public enum ResultType {
    SUCCESS("Success"),
    EXCEPTION("Exception"),

    FAILED("Failed"),

    INVALID_DATA("Invalid_Data"),

    INVALID_TOKEN("Invalid_Token"),

    TABLE_FAILED_UNSYNC("TABLE_FAILED_UNSYNC"),

    UNAUTHORIZED("Unauthorized"),

    UNAUTHENTICATED("Unauthenticated"),

   /**
    * The constant name differs from its wire value "System_Maintain"; matching on name() would
    * miss it.
    */
   SYSTEM_MAINTAINING("System_Maintain"),


    WITHOUT_JSON("Without_Json"),


    USER_NOT_FIND("user_not_find"),

    USER_HAS_LIKE("user_has_like"),

    SERVICE_REQUIRE_NOT_FIND("service_require_not_find"),

    PUSH_DAILY_NOT_FIND("push_daily_not_find"),

    PUSH_DAILY_AUTHOR_NOT_FIND("push_daily_author_not_find");


    String resultType;

    ResultType(String resultType) {
        this.resultType = resultType;

    }

    public String getValue() {
        return resultType;
    }
}
