// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): see README.
package androidx.databinding;

/**
 * Supplies binding adapters that are instance methods; the app's adapters are all static.
 */
public interface DataBindingComponent {
}
