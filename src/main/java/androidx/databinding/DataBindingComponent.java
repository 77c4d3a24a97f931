package androidx.databinding;

/**
 * The app's binding component, as the data-binding compiler gives it: the app has no binding
 * adapters, so it holds nothing.
 */
public interface DataBindingComponent {
}
