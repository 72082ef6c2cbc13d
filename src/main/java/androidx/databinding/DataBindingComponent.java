package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app. The app's binding
 * adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
