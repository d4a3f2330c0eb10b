/*
 * Two possible outcomes: something either matched or did not.
 */
package app.matchstate;

public enum MatchResult {
    MATCHED, NOT_MATCHED
}
