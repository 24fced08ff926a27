package androidx.databinding;

/**
 * Generated per app by the Android Gradle plugin and not shipped in databinding-runtime; the app
 * declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
