/*
 * Turns a linear completion fraction into an eased progress value that subclasses use to blend
 * between a start and an end. A caller picks a curve with setEasing, calls ease once per frame and
 * reads getProgress or a subclass getter. hasChanged reports whether start and end differ, and
 * recomputes that through the subclass refresh only after a setter or reset has cleared valid.
 */
package com.autonavi.ae.gmap.animation;

/**
 * 动画类的基类.提供根据不同的缓动函数自动计算插值进度的方法
 * 子类需实现refresh方法，在其中判断动画是否有变化
 */
public abstract class BaseAnimator {

    /**
     * 缓动类型
     */
	protected int easeType = 0;

    /**
     * 动画进度
     */
	protected float progress;

    /**
     * 缓动前的输入进度
     */
	protected float input;

    /**
     * 缓动系数
     */
	protected float easeParam = 1.0F;

    /**
     * 参数是否有效，置为false时hasChanged将调用refresh
     */
	protected boolean valid = false;

    /**
     * 动画是否需要更新
     */
	protected boolean changed = false;

    /**
     * 是否已设置起始值
     */
	protected boolean hasStart;

    /**
     * 是否已设置终点值
     */
	protected boolean hasEnd;

	public BaseAnimator()
	{
		super();
		valid = false;
		changed = false;
		hasStart = false;
		hasEnd = false;
	}

    /**
     * 获取动画进度
     */
	public float getProgress()
	{
		return progress;
	}

    /**
     * 重置动画
     */
	public void reset()
	{
		valid = false;
		changed = false;
		easeType = 0;
		easeParam = 1.0F;
		hasStart = false;
		hasEnd = false;
	}

    /**
     * 当动画更新时，返回true.
     * @return  动画有变化时返回true
     */
	public boolean hasChanged()
	{
		// The check is lazy: refresh runs only when valid is false, and refresh sets valid back to
		// true, so repeated calls cost nothing until a value changes.
		if(!valid)
			refresh();
		return valid && changed;
	}

    /**
     * 刷新动画
     */
    abstract public void refresh();

    /**
     * 设置动画的缓动函数类型
     * @param easeType  常见0~6，各个缓动效果说明见case分支
     * @param easeParam 缓动函数自带系数，部分缓动函数有用
     */
	public void setEasing(int easeType, float easeParam)
	{
		this.easeType = easeType;
		this.easeParam = easeParam;
	}

    /**
     * 缓动函数，根据缓动系数与缓动类型计算当前缓动进度
     * @param progress  动画当前时间与动画总时间的比值，即动画完成百分比
     */
	public void ease(float progress)
	{
		// The raw fraction is kept in input while the parameter is overwritten with the eased
		// value; the default branch maps any unknown type to 0.
		input = progress;
		switch(easeType)
		{
			case 0:
				break;

			default:
				progress = 0.0F;
				break;

			// With easeParam 1 this is progress squared, e.g. 0.5 becomes 0.25.
			case 1:
				progress = (float)Math.pow(progress, easeParam * 2.0F);
				break;

			// Starts fast and slows down: with easeParam 1, input 0.5 becomes 1 - 0.25 = 0.75.
			case 2:                         //平方缓动
				if(easeParam == 1.0F)
					progress = 1.0F - (1.0F - progress) * (1.0F - progress);
				else
					progress = (float)(1.0D - Math.pow(1.0F - progress, easeParam * 2.0F));
				break;

			case 3:                         //正弦缓动
				// Maps 0 to 0, 0.5 to 0.5 and 1 to 1 along a cosine curve.
				progress = (float)(Math.cos((progress + 1.0F) * Math.PI) / 2D + 0.5D);
				break;

			case 4:                         //弹跳缓动
				// Scaling by 1.1226 makes the last segment end near 1: input 1 gives 8 × (1.1226 −
				// 1.0435)² + 0.95 ≈ 1.0.
				progress *= 1.1226F;
				if(progress < 0.3535F)
					progress = easeSquare8(progress);
				else
				if(progress < 0.7408F)
					progress = easeSquare8(progress - 0.54719F) + 0.7F;
				else
				if(progress < 0.9644F)
					progress = easeSquare8(progress - 0.8526F) + 0.9F;
				else
					progress = easeSquare8(progress - 1.0435F) + 0.95F;
				break;

			case 5:                         //三次方缓动
				// Can overshoot: input 0.5 gives (−0.5)² × (2 − 1.5) + 1 = 1.125, while 0 gives 0
				// and 1 gives 1.
				progress--;
				progress = progress * progress * (2.0F + progress * 3F) + 1.0F;
				break;

			case 6:                         //平三角缓动
				// Rises and falls twice, 0→1→0→1→0 across the four quarters; 0.375 gives 2 − 1.5 =
				// 0.5, and anything outside 0..1 gives 0.
				if(progress < 0.0F)
					progress = 0.0F;
				else
				if(progress < 0.25F)
					progress *= 4F;
				else
				if(progress < 0.5F)
					progress = 2.0F - progress * 4F;
				else
				if(progress < 0.75F)
					progress = progress * 4F - 2.0F;
				else
				if(progress <= 1.0F)
					progress = 4F - progress * 4F;
				else
					progress = 0.0F;
				break;
		}
		this.progress = progress;
	}

    /**
     * 返回 f * f * 8
     */
	static float easeSquare8(float f)
	{
		return f * f * 8F;
	}
}
