// Stands in for the interface the data-binding compiler normally generates
// (androidx.databinding.DataBindingComponent): it would hold one getter per binding-adapter
// class with instance methods. This app's adapters are all static, so it stays empty.
package androidx.databinding;

public interface DataBindingComponent {
}
