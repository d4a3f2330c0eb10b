/*
 * Seven request kinds; POST and PUT each have a separate _RAW constant.
 */
package com.tortavo.classcommonlib.net;

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD
}
