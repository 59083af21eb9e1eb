// Stand-in for the Xamarin.Android runtime's IGCUserPeer, the interface that the
// runtime's generated Java peers implement. The host runtime is not on these machines.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
