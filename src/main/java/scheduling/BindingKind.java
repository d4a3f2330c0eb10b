package scheduling;

/** The kind of binding named by {@link PlayInfoBinding}; no kind is named in this app. */
public enum BindingKind {
}
