// Stand-in for the data binding runtime: the per-app component interface (the app declares no instance binding adapters, so it is empty).
package android.databinding;

public interface DataBindingComponent {
}
