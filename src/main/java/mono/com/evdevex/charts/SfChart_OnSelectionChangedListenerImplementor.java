/*
 * Connects a Java chart selection listener to a managed Mono implementation. The static block
 * registers the native method table with the runtime, the constructor activates the managed peer,
 * and onSelectionChanged passes each callback to native code. A reference list holds objects
 * strongly until it is cleared.
 */
package mono.com.evdevex.charts;

public class SfChart_OnSelectionChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.evdevex.charts.SfChart.OnSelectionChangedListener
{
	static final String __md_methods;
	static {
		// Each newline-terminated entry is colon-separated: native method name, JNI signature,
		// handler getter and managed invoker type.
		__md_methods = 
			"n_onSelectionChanged:(Lcom/evdevex/charts/SfChart;Lcom/evdevex/charts/ChartSelectionEvent;)V:GetOnSelectionChanged_Lcom_evdevex_charts_SfChart_Lcom_evdevex_charts_ChartSelectionEvent_Handler:Com.Evdevex.Charts.SfChart/IOnSelectionChangedListenerInvoker, Evdevex.SfChart.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Charts.SfChart+IOnSelectionChangedListenerImplementor, Evdevex.SfChart.Android, Version=13.3451.0.18, Culture=neutral, PublicKeyToken=3d67ed1f87d44c89", SfChart_OnSelectionChangedListenerImplementor.class, __md_methods);
	}


	public SfChart_OnSelectionChangedListenerImplementor () throws java.lang.Throwable
	{
		// Only direct instances, not subclasses, activate the managed peer here, and they pass no
		// constructor arguments.
		if (getClass () == SfChart_OnSelectionChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Charts.SfChart+IOnSelectionChangedListenerImplementor, Evdevex.SfChart.Android, Version=13.3451.0.18, Culture=neutral, PublicKeyToken=3d67ed1f87d44c89", "", this, new java.lang.Object[] {  });
	}


	public void onSelectionChanged (com.evdevex.charts.SfChart p0, com.evdevex.charts.ChartSelectionEvent p1)
	{
		n_onSelectionChanged (p0, p1);
	}

	private native void n_onSelectionChanged (com.evdevex.charts.SfChart p0, com.evdevex.charts.ChartSelectionEvent p1);

	/**
	 * Created lazily on the first add, so clearing before any add does nothing.
	 */
	java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
