// Stand-in for the Xamarin.Android runtime's registry of Java peers. The host runtime
// is not on these machines: registering a peer does nothing here.
package mono.android;

public final class Runtime {
    public static void register(String managedType, Class<?> javaClass, String methods) {
    }
}
