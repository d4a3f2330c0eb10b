/*
 * Stateless string reducers applied before anything reaches diagnostic files. sanitizeText makes a
 * value single-line and short, and sanitizePath reduces URL paths to allow-listed words and
 * placeholders. describeThrowable renders class and frame names without messages.
 */
package com.pellavia.yinji.diagnostics;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Pure helpers that strip user-supplied content before it is written to local diagnostic files.
 */
public final class PrivacySanitizer {

    private PrivacySanitizer() {}

    /** Neutralize controls and cap the length of an arbitrary low-trust string. */
    public static String sanitizeText(String value) {
        // Example: "a\nb" becomes "a b", and a 200-character value keeps only its first 160
        // characters.
        if (value == null) return "unknown";
        String normalized = value.replaceAll("[\\p{Cntrl}\\u2028\\u2029]", " ");
        return normalized.substring(0, Math.min(normalized.length(), 160));
    }

    /** Remove the query string and replace every path segment with a neutral token. */
    public static String sanitizePath(String requestPath) {
        return sanitizePath(requestPath, java.util.Collections.<String>emptySet());
    }

    /** Keep only caller-approved static segments; all other dynamic values are redacted. */
    static String sanitizePath(String requestPath, Set<String> allowedSegments) {
        if (requestPath == null) return "/";
        String path = requestPath.split("[?#]", 2)[0];
        StringBuilder result = new StringBuilder();
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            // A slash precedes every segment except the leading empty one, so "/a//b/" keeps its
            // empty and trailing segments as "/<private>//<private>/".
            if (result.length() > 0 || !segment.isEmpty()) result.append('/');
            if (segment.isEmpty()) continue;
            String decoded = "<private>";
            // Plus signs are escaped first so URLDecoder keeps them literal instead of turning
            // them into spaces; a malformed escape leaves the "<private>" default in place.
            try { decoded = URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"); }
            catch (Exception ignored) { }
            // Trace with the allow-set {api, usr}: "/api/users/123?x=1" loses its query and
            // becomes "/api/<private>/<id>". The checks below redact even allow-listed words that
            // contain @, run past 40 characters, or hold long digit or hex runs.
            if (decoded.matches("[0-9]+")) result.append("<id>");
            else if (decoded.contains("@") || decoded.length() > 40
                    || decoded.matches(".*[0-9]{7,}.*")
                    || decoded.matches("(?i)[a-f0-9]{16,}")
                    || !allowedSegments.contains(decoded)) {
                result.append("<private>");
            } else {
                // Only an allow-listed segment is kept as written.
                result.append(decoded);
            }
            // The cap is checked after appending, so the result can run slightly past 512
            // characters.
            if (result.length() > 512) break;
        }
        return result.length() == 0 ? "/" : result.toString();
    }

    /** Sanitized stack-only representation: it intentionally omits Throwable.getMessage(). */
    public static String describeThrowable(Throwable throwable) {
        if (throwable == null) return "unknown";
        StringBuilder result = new StringBuilder();
        Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        Throwable current = throwable;
        int causeDepth = 0;
        // The identity set stops cycles in the cause chain, and at most 8 throwables of up to 40
        // frames each are rendered.
        while (current != null && visited.add(current) && causeDepth++ < 8) {
            if (result.length() > 0) result.append("\ncaused by ");
            result.append(current.getClass().getName());
            StackTraceElement[] stackTrace = current.getStackTrace();
            int frames = Math.min(stackTrace.length, 40);
            for (int i = 0; i < frames; ++i) {
                result.append("\n at ")
                        .append(sanitizeText(stackTrace[i].getClassName()))
                        .append('.')
                        .append(sanitizeText(stackTrace[i].getMethodName()))
                        .append('(')
                        .append(sanitizeText(stackTrace[i].getFileName()))
                        .append(':')
                        .append(stackTrace[i].getLineNumber())
                        .append(')');
                // Output is cut to 8,192 characters plus a marker as soon as the limit is reached,
                // even in the middle of the walk.
                if (result.length() >= 8_192) return result.substring(0, 8_192) + "\n[truncated]";
            }
            current = current.getCause();
        }
        return result.toString();
    }
}
