package androidx.databinding;

/**
 * The binding component interface that a data binding build generates; no binding adapter of
 * this app needs a member in it.
 */
public interface DataBindingComponent {
}
