package web.annotations;

/** What a {@link MethodFilter} includes or excludes; no option is named in this app. */
public enum FilterOption {
}
