package com.evdevex.charts;

/**
 * Represents the class that is used to display data as a graphical representation in doughnut series.
 *
 */
public class DoughnutSeries extends PieSeries 
{
	 float mDoughnutCoefficient = 0.4f;
	 
	 /** 
	  * Get the value that specifies how much space is to be left for the hole in the doughnut. The value ranges from 0 to 1. 
	  * A value of 1 indicates hole takes the full radius.
      *  Default value is 0.4. 
	  */
	 public float getDoughnutCoefficient() 
	 {
		 return mDoughnutCoefficient;
	 }
	 
	 /**
	  * Set the value that specifies how much space is to be left for the hole in the doughnut. The value ranges from 0 to 1.
      * A value of 1 indicates hole takes the full radius.
	  * @param value
	  */
	 public void setDoughnutCoefficient(float value)
	 {
		 if(mDoughnutCoefficient != value)
		 {
			 mDoughnutCoefficient = value;
			 this.updateArea();
		 }
	 }
	 
	 /**
     *  Initializes a new instance of DoughnutSeries class.
     */
	 public DoughnutSeries()
	 {
	 }
	 
	 @Override
	 protected ChartSegment createSegment()
	 {
		    DoughnutSegment segment = new DoughnutSegment();
			return segment;
		    
	 }

}
