/*
 * Animates one float between a start and an end value using the eased progress from BaseAnimator.
 * Both setters clear valid, so the next hasChanged call reruns refresh, which reports a change
 * only when both ends are set and differ by more than 0.0001; getValue returns the blend, e.g.
 * start 10, end 20 and progress 0.5 give 15.
 */
package com.autonavi.ae.gmap.animation;

/**
 * 浮点值动画.
 *
 * 调用前需调用{@link #setStartValue(float)}设置初始值 及{@link #setEndValue(float)}
 *
 * 设置终止值
 */
public class FloatAnimator extends BaseAnimator {

	private float startValue;			//动画初始值
	private float endValue;				//动画终止值

	public FloatAnimator()
	{
		reset();
	}

    /**
     * 设置动画开始值
     */
	public void setStartValue(float value)
	{
		startValue = value;
		hasStart = true;
		valid = false;      //start变化后，需将valid设置false以便再次计算进度
	}

	@Override
	public void refresh() {
		changed = false;
		if(hasStart && hasEnd && Math.abs(endValue - startValue) > 0.0001D)
			changed = true;
		valid = true;
	}

    /**
     * 重置动画
     */
	@Override
	public void reset() {
		super.reset();
		startValue = 0.0F;
		endValue = 0.0F;
	}

    /**
     * 获取起始值
     */
	public float getStartValue()
	{
		return startValue;
	}

    /**
     * 动画开始后调用该方法返回中间值
     * @return  返回的值为:startValue + (endValue - startValue) * progress
     */
	public float getValue()
	{
		// Progress above 1, which some easing curves produce, carries the value past endValue.
		return startValue + (endValue - startValue) * progress;
	}

    /**
     * 获取终止值
     */
	public float getEndValue()
	{
		return endValue;
	}

    /**
     * 设置动画终止点
     */
	public void setEndValue(float value)
	{
		endValue = value;
		hasEnd = true;
		valid = false;      //end变化后，需将valid设置false以便再次计算进度
	}
}
