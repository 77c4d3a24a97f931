/*
 * Animates an x,y point the way FloatAnimator animates one value: setStart and setEnd clear valid,
 * refresh marks a change when either axis differs by more than 0.0001, and getX and getY blend
 * each axis with the shared eased progress. The fields are public, so callers may also read them
 * directly.
 */
package com.autonavi.ae.gmap.animation;

/**
 * 点动画，xy方向均有动画
 * */
public class PointAnimator extends BaseAnimator
{
	public float startY;
	public float endY;
	public float startX;
	public float endX;

	public PointAnimator()
	{
		reset();
	}

	public float getStartY() {
		return startY;
	}

	@Override
	public void refresh()
	{
		changed = false;
		if(hasStart && hasEnd)
		{
			float dx = endX - startX;
			float dy = endY - startY;
			// A move along one axis alone still counts as a change, e.g. start (0,0) to end (0,5).
			if(Math.abs(dx) > 0.0001D || Math.abs(dy) > 0.0001D)
				changed = true;
		}
		valid = true;
	}

	/**
	 * @param x					起点x坐标
	 * @param y					起点y坐标
	 * */
	public void setStart(float x, float y)
	{
		startX = x;
		startY = y;
		hasStart = true;
		valid = false;      //start变化后，需将valid设置false以便再次计算进度
	}

	public float getX() {
		return startX + (endX - startX) * progress;
	}

	/**
	 * @param x					终点x坐标
	 * @param y					终点y坐标
	 * */
	public void setEnd(float x, float y)
	{
		endX = x;
		endY = y;
		hasEnd = true;
		valid = false;      //end变化后，需将valid设置false以便再次计算进度
	}

	public float getEndX() {
		return endX;
	}

	public float getY() {
		return startY + (endY - startY) * progress;
	}

	public float getEndY() {
		return endY;
	}

	public float getStartX() {
		return startX;
	}

	@Override
	public void reset() {
		super.reset();
		startX = 0.0F;
		endX = 0.0F;
		startY = 0.0F;
		endY = 0.0F;
	}
}
