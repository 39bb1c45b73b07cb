package androidx.databinding;

/**
 * Written by the binding compiler in a build that runs it: the app's binding adapters need no
 * component, so it declares nothing.
 */
public interface DataBindingComponent {
}
