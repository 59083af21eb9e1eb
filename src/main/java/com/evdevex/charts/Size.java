package com.evdevex.charts;

/**
 * class holds the width and height of an element
 *
 */
public class Size
{
	static final Size EMPTY = new Size(0, 0);

	float mWidth;
	float mHeight;

	public Size(float width, float height)
	{
		mWidth = width;
		mHeight = height;
	}

	/**
	 * width of the size
	 */
	public float getWidth()
	{
		return mWidth;
	}

	public void setWidth(float width)
	{
		mWidth = width;
	}

	/**
	 * height of the size
	 */
	public float getHeight()
	{
		return mHeight;
	}

	public void setHeight(float height)
	{
		mHeight = height;
	}
}
