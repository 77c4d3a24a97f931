package com.autonavi.ae.gmap.animation;

/**
 * 动画任务基类
 *
 * 子类参见{@link CameraAnimTask}与{@link ScrollAnimTask}
 */
public abstract class AnimTask {

    /**
     * 动画总时长
     */
    protected int duration = 300;

    /**
     * 是否完成
     */
    protected boolean finished = false;

    /**
     * 动画开始时间点
     */
    protected long startTime = -1;

    /**
     * 动画已经过的时间
     */
    protected long elapsed = 0;

    /**
     * 调用该方法更新动画实例
     *
     * @param glMapState 当前地图视图状态
     */
    abstract public void update(Object glMapState);


    /**
     * Set by subclasses; AnimQueue removes a task only after it reports finished.
     */
    public boolean isFinished()
    {
        return finished;
    }
}
