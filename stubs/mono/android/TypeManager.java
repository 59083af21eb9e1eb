// Stand-in for the Xamarin.Android runtime's TypeManager, which creates the managed
// object behind a Java peer. The host runtime is not on these machines: it creates none.
package mono.android;

public final class TypeManager {
    public static void Activate(String typeName, String signature, Object instance, Object[] parameterList) {
    }
}
