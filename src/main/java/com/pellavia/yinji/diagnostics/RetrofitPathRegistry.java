/*
 * Learns path templates from Retrofit verb annotations and maps concrete request paths back onto
 * them, so network records name the endpoint without its dynamic values. registerPaths fills a
 * concurrent map keyed by template path, storing each template already split on '/'. normalizePath
 * picks the registered template with the same element count that shares the most fixed elements,
 * then replaces its placeholder positions with <id> or <private>. Paths that match no template
 * fall back to PrivacySanitizer, which keeps only "api" and "usr".
 */
package com.pellavia.yinji.diagnostics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Builds request-path templates from Retrofit annotations.
 */
public final class RetrofitPathRegistry {
    private final Map<String, String[]> pathTemplates = new ConcurrentHashMap<>();

    /**
     * Any brace makes the whole element a wildcard, so "item-{id}" matches any segment in that
     * position.
     */
    private boolean containsPlaceholder(String element) {
        return element.contains("{") || element.contains("}");
    }

    /** Register every Retrofit HTTP-verb method in an API interface. */
    public void registerPaths(Class<?> apiInterface) {
        for (Method method : apiInterface.getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                String value = null;
                if (annotation instanceof GET) value = ((GET) annotation).value();
                else if (annotation instanceof POST) value = ((POST) annotation).value();
                else if (annotation instanceof PUT) value = ((PUT) annotation).value();
                else if (annotation instanceof DELETE) value = ((DELETE) annotation).value();
                else if (annotation instanceof PATCH) value = ((PATCH) annotation).value();
                else if (annotation instanceof HEAD) value = ((HEAD) annotation).value();
                else if (annotation instanceof OPTIONS) value = ((OPTIONS) annotation).value();
                else if (annotation instanceof HTTP) value = ((HTTP) annotation).path();
                if (value == null || value.isEmpty()) continue;
                // An absolute URL value is reduced to its path, with encoded braces restored so
                // placeholders still match; a relative value is used as written.
                HttpUrl parsedAbsoluteUrl = HttpUrl.parse(value);
                String normalizedPath = parsedAbsoluteUrl == null ? value
                        : parsedAbsoluteUrl.encodedPath().replace("%7B", "{").replace("%7D", "}");
                if (!normalizedPath.startsWith("/")) normalizedPath = "/" + normalizedPath;
                normalizedPath = normalizedPath.split("[?#]", 2)[0];
                String[] elements = normalizedPath.split("/", -1);
                // Example: @GET("api/items/{id}") stores "/api/items/{id}" as ["", "api", "items",
                // "{id}"], and also "/api/usr/items/{id}" below.
                pathTemplates.put(normalizedPath, elements);
                // Every /api/ path is also registered under /api/usr/.
                if (normalizedPath.startsWith("/api/") && !normalizedPath.startsWith("/api/usr/")) {
                    String rewritten = "/api/usr/" + normalizedPath.substring(5);
                    pathTemplates.put(rewritten, rewritten.split("/", -1));
                }
            }
        }
    }

    /** Returns a sanitized template path used for network summaries. */
    String normalizePath(String requestPath) {
        String pathOnly = requestPath.split("[?#]", 2)[0];
        String[] requestElements = pathOnly.split("/", -1);
        String[] bestMatch = null;
        int bestScore = -1;

        for (String[] templateElements : pathTemplates.values()) {
            // Element counts must agree, so a template never matches a longer or shorter path, and
            // a trailing slash changes the count.
            if (templateElements.length != requestElements.length) continue;
            boolean matches = true;
            int staticSegments = 0;
            for (int index = 0; index < templateElements.length; ++index) {
                if (containsPlaceholder(templateElements[index])) continue;
                if (!templateElements[index].equals(requestElements[index])) {
                    matches = false;
                    break;
                }
                // The leading empty element counts as fixed too, so "/api/usr/items/42" scores 4
                // against "/api/usr/items/{id}". On a tie, the template the map yields first is
                // kept.
                ++staticSegments;
            }
            if (matches && staticSegments > bestScore) {
                bestMatch = templateElements;
                bestScore = staticSegments;
            }
        }

        if (bestMatch == null) {
            return PrivacySanitizer.sanitizePath(requestPath,
                    new HashSet<>(Arrays.asList("api", "usr")));
        }

        StringBuilder normalized = new StringBuilder();
        for (int index = 0; index < bestMatch.length; ++index) {
            if (index > 0) normalized.append('/');
            // Joining from the leading empty element gives "/api/usr/items/<id>" for that example;
            // a non-numeric value such as "abc" becomes "<private>".
            normalized.append(containsPlaceholder(bestMatch[index])
                    ? (requestElements[index].matches("[0-9]+") ? "<id>" : "<private>")
                    : bestMatch[index]);
        }
        return normalized.toString();
    }
}
