package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding processor generates it for this app. Every
 * binding adapter the app's layouts use is static, so the component has no adapter getters.
 */
public interface DataBindingComponent {
}
